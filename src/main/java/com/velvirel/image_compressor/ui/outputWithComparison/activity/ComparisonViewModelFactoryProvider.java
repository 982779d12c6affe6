/*
 * Supplies the activity's default ViewModelProvider.Factory as a zero-argument function, suited to
 * a ViewModelLazy factory slot. The factory is fetched from the activity only when the function is
 * invoked.
 */
package com.velvirel.image_compressor.ui.outputWithComparison.activity;

import kotlin.jvm.internal.Lambda;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

public final class ComparisonViewModelFactoryProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        return factory;
    }

    public ComparisonViewModelFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
