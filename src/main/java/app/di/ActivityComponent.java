/*
 * Abstract Hilt activity component that gathers each screen's injector interface with Hilt's entry
 * points for the default view model factories and the fragment component builder. An activity
 * casts its generated component to its own injector interface and calls that inject method. A new
 * screen needs its injector interface added to this list.
 */
package app.di;

import com.velvirel.image_compressor.ui.fullScreenImage.FullScreenImageActivity;

import app.garrozo.OutputWithComparisonActivityInjector;
import app.imagecrop.ImageCropActivityInjector;
import app.premium.PremiumAppInjectable;
import app.ui.InjectionEntryPoint;
import app.ui.more.AboutAppInjector;
import app.ui.more.MoreInjector;
import app.ui.output.OutputActivityInjector;
import app.ui.output.OutputDetailsInjector;
import app.ui.velnera.VelneRaInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import homeui.HomeInjector;
import imagefit.ImageFitActivityInjector;
import talnonia.TalnoNiaInjector;

/** The activity component: the injector of every screen, the view model factory and the fragment components. */
public abstract class ActivityComponent implements dagger.hilt.android.components.ActivityComponent,
        GeneratedComponent, DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        HomeInjector, MoreInjector, AboutAppInjector, PremiumAppInjectable, InjectionEntryPoint, VelneRaInjector,
        TalnoNiaInjector, ImageCropActivityInjector, OutputActivityInjector, OutputDetailsInjector,
        OutputWithComparisonActivityInjector, ImageFitActivityInjector {

    /**
     * FullScreenImageActivity is injected through this method declared on the class itself, so its
     * caller must cast to ActivityComponent rather than to an interface.
     */
    public abstract void injectFullScreenImageActivity(FullScreenImageActivity activity);
}
