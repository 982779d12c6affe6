package app.ui.velnera;

import com.velvirel.image_compressor.ui.velneRa.activity.VelneRaActivity;

/**
 * The object returned by the host's generatedComponent() is cast to this type, so it must implement it.
 */
public interface VelneRaInjector {
    void inject(VelneRaActivity velneRaActivity);
}
