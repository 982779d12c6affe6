package com.velvirel.image_compressor.ui.imagePicker.viewmodel;

import factory.TaskFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.media.ImageFinder;

/**
 * Lazy source of the picker view models' ImageFinder. Because Lazy caches the result,
 * createImageLoader runs at most once per view model.
 */
public final class ImageFilesTaskSupplier extends Lambda<ImageFinder> implements Function0<ImageFinder> {
    public final TaskFactory taskFactory;

    public ImageFilesTaskSupplier(TaskFactory taskFactory) {
        super(0);
        this.taskFactory = taskFactory;
    }

    @Override
    public ImageFinder invoke() {
        return this.taskFactory.createImageLoader();
    }
}
