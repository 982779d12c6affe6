/*
 * Holds only a lazily created ImageFinder, built through ImageFilesTaskSupplier and so by
 * createImageLoader on the first getValue; nothing here reads it.
 */
package com.velvirel.image_compressor.ui.imagePicker.viewmodel;

import com.velvirel.image_compressor.common.base.BaseViewModel;

import factory.TaskFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.media.ImageFinder;

public final class ImageFolderViewModel extends BaseViewModel {
    public final Lazy<ImageFinder> folderSource;

    public ImageFolderViewModel(TaskFactory taskFactory) {
        this.folderSource = LazyKt.lazy(new ImageFilesTaskSupplier(taskFactory));
    }
}
