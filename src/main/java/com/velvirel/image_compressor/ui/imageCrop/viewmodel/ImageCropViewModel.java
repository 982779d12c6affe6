/*
 * Holds shared state for cropping, all of it public and set or read by other classes. This is two
 * unbounded LinkedBlockingQueue instances made in the constructor, one of Bitmap and one of
 * ImageFileForCrop, plus save counts and an image list.
 */
package com.velvirel.image_compressor.ui.imageCrop.viewmodel;

import android.graphics.Bitmap;

import app.imagecompressor.SelectedImagesStore;
import app.saving.GalleryFileSaver;
import com.velvirel.image_compressor.common.base.BaseViewModel;
import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.models.ImageFileForCrop;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class ImageCropViewModel extends BaseViewModel {

    public SelectedImagesStore selectedImagesStore;
    /**
     * selectedImagesStore and galleryFileSaver are not assigned here and must be set from outside
     * before use.
     */
    public GalleryFileSaver galleryFileSaver;
    /**
     * Both counts start at 0 and imageFiles starts null; nothing in this class changes them.
     */
    public int totalSaved;
    public int totalToSave;
    public List<ImageFile> imageFiles;
    public final BlockingQueue<Bitmap> bitmapQueue;
    public final BlockingQueue<ImageFileForCrop> cropQueue;

    public ImageCropViewModel() {
        this.bitmapQueue = new LinkedBlockingQueue<>();
        this.cropQueue = new LinkedBlockingQueue<>();
    }
}
