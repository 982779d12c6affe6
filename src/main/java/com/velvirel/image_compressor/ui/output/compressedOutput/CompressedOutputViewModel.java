/*
 * Keeps an initially empty, mutable list of images alongside an ImageFinder field that is null
 * until something assigns it.
 */
package com.velvirel.image_compressor.ui.output.compressedOutput;

import com.velvirel.image_compressor.common.base.BaseViewModel;
import com.velvirel.image_compressor.models.ImageFile;

import app.media.ImageFinder;

import java.util.ArrayList;
import java.util.List;

public final class CompressedOutputViewModel extends BaseViewModel {

    public List<ImageFile> images = new ArrayList<ImageFile>();

    public ImageFinder dataFetchingTask;

}
