// Stand-in: R8 name for dagger.hilt.internal.GeneratedComponentManager (j = generatedComponent).
package p9;

import dagger.hilt.internal.GeneratedComponentManager;

public interface b_2 extends GeneratedComponentManager<Object> {
    Object j();

    @Override default Object generatedComponent() { return j(); }
}
