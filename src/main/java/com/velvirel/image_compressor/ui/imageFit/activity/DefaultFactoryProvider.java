package com.velvirel.image_compressor.ui.imageFit.activity;

import functions.a_2;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import ba.g_2;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultFactoryProvider extends g_2 implements a_2 {
    public final ComponentActivity activity;

    @Override
    public Object a() {
        // Fetched on every call, so the factory always belongs to the given activity.
        ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
        return factory;
    }

    /**
     * Supplies the activity's default ViewModelProvider.Factory to a ViewModelLazy.
     */
    public DefaultFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
