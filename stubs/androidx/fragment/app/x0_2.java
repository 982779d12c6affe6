// Stand-in: R8 name for androidx.fragment.app.FragmentViewModelLazyKt (a = createViewModelLazy, as the R8 Lazy alias).
package androidx.fragment.app;

import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

public final class x0_2 {
    private x0_2() {}

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Lazy a(Fragment fragment, KClass viewModelClass, Function0 storeProducer, Function0 factoryProducer) {
        kotlin.Lazy lazy = FragmentViewModelLazyKt.createViewModelLazy(fragment, viewModelClass, storeProducer,
                (Function0<CreationExtras>) fragment::getDefaultViewModelCreationExtras, factoryProducer);
        // Unlike the library, which returns its view-model Lazy itself, callers get a delegating
        // wrapper.
        return new Lazy() {
            @Override public Object getValue() { return lazy.getValue(); }
            @Override public boolean isInitialized() { return lazy.isInitialized(); }
        };
    }
}
