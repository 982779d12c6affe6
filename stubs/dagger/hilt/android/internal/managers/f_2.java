// Stand-in: R8 name for dagger.hilt.android.internal.managers.FragmentComponentManager (j = generatedComponent, b = findActivity).
package dagger.hilt.android.internal.managers;

import android.content.Context;
import androidx.fragment.app.Fragment;

public class f_2 extends FragmentComponentManager {
    public f_2(Fragment fragment) { super(fragment); }

    public Object j() { return generatedComponent(); }

    public static Context b(Context context) { return findActivity(context); }
}
