package com.velvirel.image_compressor.ui.outputWithComparison.activity;

import functions.a_2;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import ba.g_2;

/**
 * Supplies the activity's default ViewModel factory to the lazy. It is read only on first access,
 * not at construction.
 */
public final class ComparisonViewModelFactoryProvider extends g_2 implements a_2 {
    public final ComponentActivity activity;

    @Override
    public Object a() {
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        return factory;
    }

    public ComparisonViewModelFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
