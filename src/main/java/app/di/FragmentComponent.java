package app.di;

import app.imagepicker.fragments.ContainerFragmentCallback;
import app.imagepicker.fragments.ImageFilesFragmentCallback;
import app.imagepicker.fragments.ImageFoldersFragmentCallback;
import app.output.ui.AllOutputFragmentInjector;
import app.progress.DialogInjector;
import app.ui.fixedsize.FragmentInjector;
import app.ui.resolution.ResolutionOptionComponent;
import cropoutput.CropOutputFragment_GeneratedInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/** The fragment component: the injector of every fragment and the fragments' view model factory. */
public abstract class FragmentComponent implements dagger.hilt.android.components.FragmentComponent,
        GeneratedComponent, DefaultViewModelFactories.FragmentEntryPoint,
        ImageFilesFragmentCallback, ImageFoldersFragmentCallback, ContainerFragmentCallback, FragmentInjector,
        ui.fragment.FragmentComponent, app.compressedoutput.CompressedOutputFragmentInjector, CropOutputFragment_GeneratedInjector,
        AllOutputFragmentInjector, DialogInjector, ResolutionOptionComponent, calvotec.OutputFitFragmentInjector,
        qualitypercent.FragmentInjector {
}
