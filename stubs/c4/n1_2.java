// Stand-in: R8 name for the measurement SDK handle (compile-only).
package c4;

import android.os.Bundle;
import java.util.concurrent.Executor;

public abstract class n1_2 {
    public Executor executor;
    public long uniqueIdCounter;

    public abstract void b(String origin, String name, Bundle params, boolean a, boolean b, Long timestamp);
}
