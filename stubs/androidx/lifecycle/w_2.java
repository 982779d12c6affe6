// Stand-in: R8 name for androidx.lifecycle.ViewModelLazy (final there: delegates to one, as the R8 Lazy alias).
package androidx.lifecycle;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

public final class w_2<VM extends ViewModel> implements Lazy<VM> {
    private final ViewModelLazy<VM> lazy;

    public w_2(KClass<VM> viewModelClass, Function0<? extends ViewModelStore> storeProducer, Function0<? extends ViewModelProvider.Factory> factoryProducer) {
        lazy = new ViewModelLazy<>(viewModelClass, storeProducer, factoryProducer);
    }

    @Override public VM getValue() { return lazy.getValue(); }
    @Override public boolean isInitialized() { return lazy.isInitialized(); }
}
