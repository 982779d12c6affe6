/*
 * A zero-argument function object that returns the activity's default ViewModelProvider.Factory
 * when invoked.
 */
package com.velvirel.image_compressor.ui.output.activity;

import kotlin.jvm.internal.Lambda;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the activity's default ViewModelProvider.Factory to the lazy view model holder in
 * OutputDetailsActivity.
 */
public final class OutputDetailsViewModelFactoryProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        // The factory is read from the activity on every invoke and is not cached here.
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        return factory;
    }

    public OutputDetailsViewModelFactoryProvider(ComponentActivity activity) {
        // super(0) gives the lambda an arity of zero, matching Function0.
        super(0);
        this.activity = activity;
    }
}
