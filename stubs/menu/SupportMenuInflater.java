// Stand-in: alias name for androidx.appcompat.view.SupportMenuInflater.
package menu;

import android.content.Context;

public class SupportMenuInflater extends androidx.appcompat.view.SupportMenuInflater {
    public SupportMenuInflater(Context context) { super(context); }
}
