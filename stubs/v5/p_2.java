// Stand-in: R8 name for firebase-components LazySet (compile-only).
package v5;

import java.util.Set;

public abstract class p_2 {
    public Set a;
    public Set b;
}
