// Stand-in: R8 name for androidx.lifecycle.ViewModelProvider; only its Factory (b_2) is named.
package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class x_2 {
    private x_2() {}

    /** ViewModelProvider.Factory under its R8 name. */
    public interface b_2 extends ViewModelProvider.Factory {
        static b_2 of(ViewModelProvider.Factory f) {
            return f instanceof b_2 ? (b_2) f : new b_2() {
                @Override public <T extends ViewModel> T create(Class<T> c) { return f.create(c); }
                @Override public <T extends ViewModel> T create(Class<T> c, CreationExtras e) { return f.create(c, e); }
            };
        }
    }
}
