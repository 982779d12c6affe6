package app.ui.resolution;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelStoreSupplier extends Lambda implements Function0 {
    public final Function0 ownerSupplier;

    public ViewModelStoreSupplier(Function0 ownerSupplier) {
        super(0);
        this.ownerSupplier = ownerSupplier;
    }

    /**
     * Asks ownerSupplier for the owner on every call. The owner must be a z_2, or the cast fails.
     */
    public Object invoke() {
        ViewModelStore store = ((ViewModelStoreOwner) ownerSupplier.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
        return store;
    }
}
