package support;

import com.velvirel.image_compressor.models.ImageFile;

import java.util.ArrayList;
import java.util.List;

/** Copies the chosen images into the list the crop view model keeps. */
public final class ImageFileMapper {
    public static List<ImageFile> map(List<ImageFile> imageFiles) {
        return new ArrayList<>(imageFiles);
    }
}
