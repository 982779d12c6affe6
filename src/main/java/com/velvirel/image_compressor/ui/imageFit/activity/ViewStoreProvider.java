package com.velvirel.image_compressor.ui.imageFit.activity;

import functions.a_2;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import ba.g_2;

import kotlin.jvm.internal.Intrinsics;

public final class ViewStoreProvider extends g_2 implements a_2 {
    public final ComponentActivity activity;

    @Override
    public Object a() {
        // ComponentActivity throws IllegalStateException if its store is requested before the
        // activity is attached, i.e. before onCreate.
        ViewModelStore store = this.activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
        return store;
    }

    /**
     * Supplies the owning activity's ViewModelStore, which scopes the view model to that activity.
     */
    public ViewStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
