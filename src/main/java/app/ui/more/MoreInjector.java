package app.ui.more;

import com.velvirel.image_compressor.ui.more.activity.MoreActivity;

/**
 * The object returned by the host's generatedComponent() is cast to this type, so it must implement it.
 */
public interface MoreInjector {
    void inject(MoreActivity moreActivity);
}
