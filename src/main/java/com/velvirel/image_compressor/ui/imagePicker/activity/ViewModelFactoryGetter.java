/*
 * Kotlin Function0 that returns the wrapped activity's default ViewModelProvider.Factory when
 * invoked; ImagePickerActivity passes it to ViewModelLazy, which calls it when the view model is
 * first requested.
 */
package com.velvirel.image_compressor.ui.imagePicker.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryGetter extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final ComponentActivity activity;

    public ViewModelFactoryGetter(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        return activity.getDefaultViewModelProviderFactory();
    }
}
