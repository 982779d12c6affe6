package app.imagepicker.fragments;

/**
 * Lets a host receive the ContainerFragment instance it attaches.
 */
public interface ContainerFragmentCallback {
    void onContainerFragmentAttached(ContainerFragment fragment);
}
