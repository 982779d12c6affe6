// Stand-in: R8 name for dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories (a = activity, b = fragment factory).
package n9;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.x_2;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class a_2 {
    private a_2() {}

    public static x_2.b_2 a(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        return x_2.b_2.of(DefaultViewModelFactories.getActivityFactory(activity, delegate));
    }

    public static x_2.b_2 b(Fragment fragment, ViewModelProvider.Factory delegate) {
        return x_2.b_2.of(DefaultViewModelFactories.getFragmentFactory(fragment, delegate));
    }
}
