// Stand-in: alias name for dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.
package app.factory;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.x_2;

public final class ViewModelFactories {
    private ViewModelFactories() {}

    public static x_2.b_2 getActivityFactory(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        return n9.a_2.a(activity, delegate);
    }
}
