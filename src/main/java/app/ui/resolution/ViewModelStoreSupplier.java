package app.ui.resolution;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import ba.g_2;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelStoreSupplier extends g_2 implements aa.a_2 {
    public final aa.a_2 ownerSupplier;

    public ViewModelStoreSupplier(aa.a_2 ownerSupplier) {
        super(0);
        this.ownerSupplier = ownerSupplier;
    }

    /**
     * Asks ownerSupplier for the owner on every call. The owner must be a z_2, or the cast fails.
     */
    public Object a() {
        ViewModelStore store = ((ViewModelStoreOwner) ownerSupplier.a()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
        return store;
    }
}
