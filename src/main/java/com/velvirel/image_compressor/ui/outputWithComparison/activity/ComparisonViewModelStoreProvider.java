package com.velvirel.image_compressor.ui.outputWithComparison.activity;

import functions.a_2;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import ba.g_2;

/**
 * Supplies the activity's ViewModelStore to the lazy. Like the factory, it is read only on first
 * access.
 */
public final class ComparisonViewModelStoreProvider extends g_2 implements a_2 {
    public final ComponentActivity activity;

    @Override
    public Object a() {
        ViewModelStore store = activity.getViewModelStore();
        return store;
    }

    public ComparisonViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
