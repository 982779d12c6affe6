package com.velvirel.image_compressor.ui.output.activity;

import functions.a_2;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import ba.g_2;

/**
 * Supplies the activity's default ViewModelProvider.Factory to the lazy view model holder in
 * OutputDetailsActivity.
 */
public final class OutputDetailsViewModelFactoryProvider extends g_2 implements a_2 {
    public final ComponentActivity activity;

    @Override
    public Object a() {
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        return factory;
    }

    public OutputDetailsViewModelFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
