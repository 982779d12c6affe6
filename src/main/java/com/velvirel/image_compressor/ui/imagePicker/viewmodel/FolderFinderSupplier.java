package com.velvirel.image_compressor.ui.imagePicker.viewmodel;

import factory.TaskFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Typed as Object, so whoever reads folderSource must cast the result of createImageFolderLoader.
 */
public final class PickerFolderTaskSupplier extends Lambda<Object> implements Function0<Object> {
    public final TaskFactory taskFactory;

    public PickerFolderTaskSupplier(TaskFactory taskFactory) {
        super(0);
        this.taskFactory = taskFactory;
    }

    @Override
    public Object invoke() {
        return this.taskFactory.createImageFolderLoader();
    }
}
