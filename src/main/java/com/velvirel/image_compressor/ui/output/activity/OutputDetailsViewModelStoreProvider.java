package com.velvirel.image_compressor.ui.output.activity;

import functions.a_2;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import ba.g_2;

/**
 * Supplies the activity's ViewModelStore, so the view model lives as long as that store and not
 * just one activity instance.
 */
public final class OutputDetailsViewModelStoreProvider extends g_2 implements a_2 {
    public final ComponentActivity activity;

    @Override
    public Object a() {
        ViewModelStore store = activity.getViewModelStore();
        return store;
    }

    public OutputDetailsViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
