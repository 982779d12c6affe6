/*
 * Stores the chosen theme code as an int under app_theme in the settings preferences.
 * settingsHelper must be set first, or saveTheme throws UninitializedPropertyAccessException.
 */
package com.velvirel.image_compressor.ui.more.viewmodel;

import com.velvirel.image_compressor.common.base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;
import app.imagecompressor.SettingsPrefs;

public final class MoreViewModel extends BaseViewModel {
   public SettingsPrefs settingsHelper;

   public final void saveTheme(int theme) {
      SettingsPrefs helper = this.settingsHelper;
      if (helper == null) {
         Intrinsics.throwUninitializedPropertyAccessException("settingsHelper");
         throw null;
      }

      helper.preferences.edit().putInt("app_theme", theme).apply();
   }
}
