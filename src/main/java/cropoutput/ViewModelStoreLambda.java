package cropoutput;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import functions.a_2;
import ba.g_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Returns the store of whatever owner the producer yields. The producer is asked again on each
 * call.
 */
public final class ViewModelStoreLambda extends g_2 implements a_2 {

    public final a_2 ownerProducer;

    public ViewModelStoreLambda(a_2 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public Object a() {
        // The producer's result must be a ViewModelStoreOwner, or this cast throws
        // ClassCastException.
        ViewModelStore store = ((ViewModelStoreOwner) this.ownerProducer.a()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
        return store;
    }
}
