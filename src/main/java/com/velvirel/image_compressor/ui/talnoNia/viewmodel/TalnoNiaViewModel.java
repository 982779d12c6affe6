/*
 * Holds the selected images and one of three compression settings, and writes the chosen setting
 * into every ImageFile. applyCompressionSettings checks qualityByPercent, then
 * compressionByResolution, then fixedSize, and applies only the first non-null one. If all three
 * are null, the images are left unchanged. createInitialProgress builds a starting progress object
 * sized to the current image list.
 */
package com.velvirel.image_compressor.ui.talnoNia.viewmodel;

import android.util.Log;

import com.velvirel.image_compressor.common.base.BaseViewModel;
import com.velvirel.image_compressor.models.CompressionByResolution;
import com.velvirel.image_compressor.models.FixedSize;
import com.velvirel.image_compressor.models.ImageCompressionProgress;
import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.models.QualityByPercent;

import kotlin.jvm.internal.Intrinsics;

import app.imagecompressor.SelectedImagesStore;
import app.imagecompressor.StringResolver;

import java.util.ArrayList;
import java.util.List;

import factory.TaskFactory;

public final class TalnoNiaViewModel extends BaseViewModel {
    public QualityByPercent qualityByPercent;
    public CompressionByResolution compressionByResolution;
    public FixedSize fixedSize;
    /**
     * Starts empty. Both applyCompressionSettings and createInitialProgress read it, so it must be
     * filled first for either to have any effect.
     */
    public List<ImageFile> images = new ArrayList<>();
    public String outputName = "";

    public StringResolver stringResolver;

    public SelectedImagesStore selectedImagesStore;
    public String selectedImageInfoText = "";

    /**
     * Applies the selected fast-compress settings to every image.
     */
    public final void applyCompressionSettings() {
        // A non-null qualityByPercent wins even when the other two settings are also set.
        if (qualityByPercent != null) {
            for (ImageFile image : images) {
                QualityByPercent option = qualityByPercent;
                if (option != null) {
                    // Convert the preset percentage into pixel sizes.
                    float percent = option.getResolutionPercent() / 100F;
                    // Example: with a resolution percent of 50, a 4000x3000 image becomes
                    // 2000x1500. The int cast truncates, so 33 percent of 1001 gives 330.
                    image.setCompressedWidth((int) ((float) image.getWidth() * percent));
                    image.setCompressedHeight((int) ((float) image.getHeight() * percent));
                    image.setCompressedQuality(option.getQualityValue());
                    // Fixed-size mode is switched off and its byte target cleared, so values left
                    // by an earlier fixedSize pass do not linger.
                    image.setUseFixedSize(false);
                    image.setFixedSizeInBytes(0L);
                }
            }
        } else if (compressionByResolution != null) {
            for (ImageFile image : images) {
                if (compressionByResolution != null) {
                    Log.e("TalnoNiaViewModel", "setCompressionPropertyUsingCompressionByResolution: before : " + image);
                    CompressionByResolution resolution = compressionByResolution;
                    Intrinsics.checkNotNull(resolution);

                    // The shorter side is set to the threshold and the other side is scaled by the
                    // same ratio. With threshold 1080, 4000x3000 gives ratio 0.36, height 1080 and
                    // width 1440; 3000x4000 gives width 1080 and height 1440; a square image takes
                    // the first branch and both sides become 1080.
                    if (resolution.getMaintainAspectRatio()) {
                        int max = resolution.getDimensionThreshold();
                        if (image.getWidth() >= image.getHeight()) {
                            float ratio = (float) max / (float) image.getHeight();
                            image.setCompressedHeight(max);
                            image.setCompressedWidth((int) ((float) image.getWidth() * ratio));
                        } else {
                            float ratio = (float) max / (float) image.getWidth();
                            image.setCompressedWidth(max);
                            image.setCompressedHeight((int) ((float) image.getHeight() * ratio));
                        }
                    } else {
                        // Without aspect ratio, every image gets the same exact width and height
                        // whatever its own shape.
                        image.setCompressedWidth(resolution.getWidth());
                        image.setCompressedHeight(resolution.getHeight());
                    }
                    image.setCompressedQuality(resolution.getQualityValue());
                    image.setUseFixedSize(false);
                    image.setFixedSizeInBytes(0L);
                    Log.e("TalnoNiaViewModel", "setCompressionPropertyUsingCompressionByResolution: after : " + image);
                }
            }
        } else if (fixedSize != null) {
            for (ImageFile image : images) {
                if (fixedSize != null) {
                    // Only the fixed-size flag and byte target change; width, height and quality
                    // keep whatever earlier calls set.
                    image.setUseFixedSize(true);
                    image.setFixedSizeInBytes(fixedSize.getSizeInBytes());
                }
            }
        }
    }

    public TalnoNiaViewModel(TaskFactory taskFactory) {
        Intrinsics.checkNotNullParameter(taskFactory, "taskFactory");
    }

    public final ImageCompressionProgress createInitialProgress() {
        // The message and result list take their defaults: empty.
        return new ImageCompressionProgress(0, 0, images.size(), "", new ArrayList<>());
    }
}
