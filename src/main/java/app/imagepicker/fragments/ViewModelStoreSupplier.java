/*
 * Turns an owner producer into a store producer: each call invokes the wrapped function and
 * returns that owner's ViewModelStore, where ContainerFragment's lazy view model is found or kept.
 */
package app.imagepicker.fragments;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    public ViewModelStoreSupplier(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public Object invoke() {
        // Throws ClassCastException if the producer returns an object that is not a
        // ViewModelStoreOwner.
        ViewModelStore store = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
        return store;
    }
}
