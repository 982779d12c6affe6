package app.imagecompressor;

import util.reflect.TypeToken;
import com.velvirel.image_compressor.models.ImageFile;

import java.util.List;

/**
 * Type token for a list of {@link ImageFile}.
 */
public final class SelectedImagesTypeToken extends TypeToken<List<? extends ImageFile>> {}
