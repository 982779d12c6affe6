// Stand-in: alias name for dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories (fragment factory).
package factories;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactories {
    private ViewModelFactories() {}

    public static ViewModelProvider.Factory getFragmentFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        return n9.a_2.b(fragment, delegate);
    }

    public static ViewModelProvider.Factory wrap(Fragment fragment, ViewModelProvider.Factory delegate) {
        return n9.a_2.b(fragment, delegate);
    }
}
