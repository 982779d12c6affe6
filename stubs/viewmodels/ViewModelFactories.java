// Stand-in: alias name for dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.
package viewmodels;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactories {
    private ViewModelFactories() {}

    public static ViewModelProvider.Factory getViewModelFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        return n9.a_2.b(fragment, delegate);
    }
}
