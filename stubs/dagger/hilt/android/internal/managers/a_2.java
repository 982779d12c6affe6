// Stand-in: R8 name for dagger.hilt.android.internal.managers.ActivityComponentManager (j = generatedComponent).
package dagger.hilt.android.internal.managers;

import android.app.Activity;

public class a_2 extends ActivityComponentManager {
    public a_2(Activity activity) { super(activity); }

    public Object j() { return generatedComponent(); }
}
