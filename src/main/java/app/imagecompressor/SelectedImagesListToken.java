package app.imagecompressor;

import com.google.gson.reflect.TypeToken;
import com.velvirel.image_compressor.models.ImageFile;

import java.util.List;

/**
 * Type token for a list of {@link ImageFile}, used to read the stored selection.
 */
public final class SelectedImagesListToken extends TypeToken<List<? extends ImageFile>> {}
