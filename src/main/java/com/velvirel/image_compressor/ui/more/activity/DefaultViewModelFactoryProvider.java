/*
 * Supplies the activity's default ViewModel factory to a ViewModelLazy as a no-argument function.
 * The factory is looked up on each invoke, not at construction. A null result throws a
 * NullPointerException naming defaultViewModelProviderFactory.
 */
package com.velvirel.image_compressor.ui.more.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultViewModelFactoryProvider extends Lambda implements Function0 {
   public final ComponentActivity activity;

   public DefaultViewModelFactoryProvider(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public Object invoke() {
      ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
      Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
      return factory;
   }
}
