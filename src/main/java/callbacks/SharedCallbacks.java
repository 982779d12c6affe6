package callbacks;

import androidx.activity.result.ActivityResultCallback;

/** Callbacks shared by several screens. */
public final class SharedCallbacks {
    /** The storage permission result; the screens re-check the permission state themselves. */
    public static final ActivityResultCallback<Boolean> PERMISSION_RESULT = granted -> { };

    private SharedCallbacks() {
    }
}
