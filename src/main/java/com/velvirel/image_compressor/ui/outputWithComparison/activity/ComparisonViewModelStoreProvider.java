/*
 * Supplies the activity's own ViewModelStore on each call, so the view model that ViewModelLazy
 * builds is kept in and scoped to that activity.
 */
package com.velvirel.image_compressor.ui.outputWithComparison.activity;

import kotlin.jvm.internal.Lambda;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

public final class ComparisonViewModelStoreProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        ViewModelStore store = activity.getViewModelStore();
        return store;
    }

    public ComparisonViewModelStoreProvider(ComponentActivity activity) {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
        this.activity = activity;
    }
}
