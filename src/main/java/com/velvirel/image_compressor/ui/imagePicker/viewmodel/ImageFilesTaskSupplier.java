package com.velvirel.image_compressor.ui.imagePicker.viewmodel;

import factory.TaskFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import loaders.ImageLoader;

/**
 * Lazy source for ImageFilesViewModel. Because Lazy caches the result, createImageLoader runs at
 * most once per view model.
 */
public final class ImageFilesTaskSupplier extends Lambda<ImageLoader> implements Function0<ImageLoader> {
    public final TaskFactory taskFactory;

    public ImageFilesTaskSupplier(TaskFactory taskFactory) {
        super(0);
        this.taskFactory = taskFactory;
    }

    @Override
    public ImageLoader invoke() {
        return this.taskFactory.createImageLoader();
    }
}
