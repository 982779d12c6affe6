/*
 * Lazily creates one Hilt ServiceComponentManager per service and runs the subclass's inject() in
 * onCreate, before Service.onCreate.
 */
package app.base;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class GeneratedService extends Service implements GeneratedComponentManager<Object> {
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the field is set, and the
        // recheck under componentLock keeps racing threads from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public abstract void inject();

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }
}
