package talnonia;

import com.velvirel.image_compressor.ui.talnoNia.activity.TalnoNiaActivity;

/**
 * The component returned by generatedComponent() is cast to this type so it can inject the activity's fields.
 */
public interface TalnoNiaInjector {
    void inject(TalnoNiaActivity talnoNiaActivity);
}
