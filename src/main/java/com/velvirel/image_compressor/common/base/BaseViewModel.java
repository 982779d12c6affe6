package com.velvirel.image_compressor.common.base;

import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.velvirel.image_compressor.models.PremiumPackItem;

import java.util.List;

import app.imagecompressor.ImageCompressorPrefs;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/** Base of every view model: the IO scope, the app preferences and the premium state kept in them. */
public class BaseViewModel extends ViewModel {
    public static final String PREMIUM_USER = "is_premium_user";

    /** One scope on the IO dispatcher; the three names are one scope. */
    public final CoroutineScope coroutineScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    public final CoroutineScope ioScope = coroutineScope;
    public final CoroutineScope scope = coroutineScope;

    public ImageCompressorPrefs cacheHelper;

    public final boolean isPremiumUser() {
        return cacheHelper.preferences.getBoolean(PREMIUM_USER, false);
    }

    public final void setPremiumUser(boolean premium) {
        cacheHelper.preferences.edit().putBoolean(PREMIUM_USER, premium).apply();
    }

    public final void setPurchasedSkuId(String skuId) {
        cacheHelper.preferences.edit().putString("purchased_sku_id", skuId).apply();
    }

    public final void savePremiumPackItems(List<PremiumPackItem> items) {
        cacheHelper.preferences.edit().putString("iap_pack_", new Gson().toJson(items)).apply();
    }
}
