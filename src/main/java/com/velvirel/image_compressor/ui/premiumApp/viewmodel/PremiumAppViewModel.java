package com.velvirel.image_compressor.ui.premiumApp.viewmodel;

import com.velvirel.image_compressor.common.base.BaseViewModel;

import app.imagecompressor.AppContextHolder;

/** The premium screen's view model: the premium state from BaseViewModel and the analytics context. */
public final class PremiumAppViewModel extends BaseViewModel {
    public AppContextHolder firebaseEventHelper;

    public final AppContextHolder getFirebaseEventHelper() {
        return firebaseEventHelper;
    }
}
