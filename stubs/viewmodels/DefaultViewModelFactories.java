// Stand-in: alias name for dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.
package viewmodels;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

public final class DefaultViewModelFactories {
    private DefaultViewModelFactories() {}

    public static ViewModelProvider.Factory getActivityFactory(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        return n9.a_2.a(activity, delegate);
    }
}
