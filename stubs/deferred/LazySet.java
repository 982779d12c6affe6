// Stand-in: firebase-components LazySet (compile-only).
package deferred;

import java.util.Set;

public abstract class LazySet {
    public Set providers;
    public Set actualSet;
}
