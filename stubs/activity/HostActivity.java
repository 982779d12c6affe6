// Stand-in: alias name for androidx.appcompat.app.AppCompatActivity (R8 member names routed to the real API).
package activity;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

public class HostActivity extends AppCompatActivity {
    /** The OnBackPressedDispatcher field under its R8 name: s.b() = onBackPressed(). */
    public final BackPress s = new BackPress();

    public final class BackPress {
        public void b() { getOnBackPressedDispatcher().onBackPressed(); }
    }

    public final void w(OnContextAvailableListener listener) { addOnContextAvailableListener(listener); }
    public final FragmentManager A() { return getSupportFragmentManager(); }
    public final void G(Toolbar toolbar) { setSupportActionBar(toolbar); }
}
