/*
 * Holds plain public state with no behavior of its own: saved and to-save counters, a
 * selected-image store, a gallery saver, and two unbounded LinkedBlockingQueues, one of Bitmaps
 * and one of ImageFileForFit items, that several threads can put to and take from.
 */
package com.velvirel.image_compressor.ui.imageFit.viewmodel;

import android.graphics.Bitmap;

import com.velvirel.image_compressor.common.base.BaseViewModel;
import com.velvirel.image_compressor.models.ImageFileForFit;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import app.saving.GalleryFileSaver;

import app.imagecompressor.SelectedImagesStore;

public final class ImageFitViewModel extends BaseViewModel {
    public int totalSaved;
    public int totalToSave;
    public SelectedImagesStore selectedImagesStore;
    public GalleryFileSaver galleryFileSaver;

    public final BlockingQueue<Bitmap> bitmapQueue = new LinkedBlockingQueue<>();

    public final BlockingQueue<ImageFileForFit> imageFileQueue = new LinkedBlockingQueue<>();

}
