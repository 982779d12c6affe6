/*
 * Declares the entry points that Hilt's component managers cast the application-level component to
 * when they build activity-retained, service and view components.
 */
package app.di;

import com.velvirel.image_compressor.common.ImageCompressorApp;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/** The singleton component's entry points, as the Hilt runtime's component managers look them up. */
public abstract class AppComponentBase implements GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint {

    /**
     * Fills the injected fields of the given application instance.
     */
    public abstract void injectApp(ImageCompressorApp app);
}
