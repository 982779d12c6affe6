/*
 * Holds the analytics helper for the home screen. getFirebaseEventHelper throws
 * UninitializedPropertyAccessException while it is null, so it must be assigned before any opener
 * logs an event.
 */
package com.velvirel.image_compressor.ui.home;

import com.velvirel.image_compressor.common.base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.imagecompressor.AppContextHolder;

public final class HomeViewModel extends BaseViewModel {

    public AppContextHolder firebaseEventHelper;

    public final AppContextHolder getFirebaseEventHelper() {
        AppContextHolder appContextHolder = this.firebaseEventHelper;
        if (appContextHolder != null) {
            return appContextHolder;
        }
        Intrinsics.throwUninitializedPropertyAccessException("firebaseEventHelper");
        throw null;
    }

}
