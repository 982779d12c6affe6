// Stand-in: alias name for androidx.core.content.ContextCompat (lock = its private sLock).
package core;

import androidx.core.content.ContextCompat;

public class DrawableUtils extends ContextCompat {
    public static final Object lock = new Object();
}
