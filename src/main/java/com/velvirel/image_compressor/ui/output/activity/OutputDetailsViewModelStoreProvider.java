/*
 * Supplies the activity's ViewModelStore on demand as a zero-argument function. A ViewModelLazy
 * can then scope its view model to that activity and fetch the store only when it is first read.
 */
package com.velvirel.image_compressor.ui.output.activity;

import kotlin.jvm.internal.Lambda;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

public final class OutputDetailsViewModelStoreProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        ViewModelStore store = activity.getViewModelStore();
        return store;
    }

    public OutputDetailsViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
