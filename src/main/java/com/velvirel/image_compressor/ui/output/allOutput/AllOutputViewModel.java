/*
 * Holds an image list, which starts empty, and the ImageFinder that queries images.
 */
package com.velvirel.image_compressor.ui.output.allOutput;

import com.velvirel.image_compressor.common.base.BaseViewModel;
import com.velvirel.image_compressor.models.ImageFile;

import app.media.ImageFinder;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class AllOutputViewModel extends BaseViewModel {

    public List<ImageFile> images = new ArrayList<>();

    public ImageFinder dataFetchingTask;

    public final ImageFinder getDataFetchingTask() {
        ImageFinder imageFinder = this.dataFetchingTask;
        if (imageFinder != null) {
            return imageFinder;
        }
        // Throws UninitializedPropertyAccessException, rather than returning null, when the finder
        // was never assigned.
        Intrinsics.throwUninitializedPropertyAccessException("dataFetchingTask");
        throw null;
    }
}
