package homeui;

import com.velvirel.image_compressor.ui.home.HomeActivity;

/**
 * Injects the dependencies of a {@link HomeActivity}.
 */
public interface HomeInjector {
    /**
     * HomeInjectorBinder calls this at most once per activity instance.
     */
    void inject(HomeActivity activity);
}
