// Stand-in: alias name for dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.
package lifecycle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactories {
    private ViewModelFactories() {}

    public static ViewModelProvider.Factory getActivityFactory(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        return n9.a_2.a(activity, delegate);
    }
}
