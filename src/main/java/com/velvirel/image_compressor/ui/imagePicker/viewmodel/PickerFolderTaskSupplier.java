/*
 * Each invoke asks the stored TaskFactory for a new loader; the lazy wrapper in
 * ImagePickerViewModel caches the first result, so invoke runs at most once per view model
 * instance.
 */
package com.velvirel.image_compressor.ui.imagePicker.viewmodel;

import factory.TaskFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.media.ImageFinder;

/**
 * Lazy source of ImagePickerViewModel.folderSource, made by createImageFolderLoader.
 */
public final class PickerFolderTaskSupplier extends Lambda<ImageFinder> implements Function0<ImageFinder> {
    public final TaskFactory taskFactory;

    public PickerFolderTaskSupplier(TaskFactory taskFactory) {
        super(0);
        this.taskFactory = taskFactory;
    }

    @Override
    public ImageFinder invoke() {
        return this.taskFactory.createImageFolderLoader();
    }
}
