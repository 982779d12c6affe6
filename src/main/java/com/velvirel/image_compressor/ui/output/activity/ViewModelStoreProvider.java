/*
 * Supplies the activity's ViewModelStore to a ViewModelLazy as a no-argument function, so the
 * store is looked up only when the view model is first needed. A null store throws a
 * NullPointerException naming viewModelStore.
 */
package com.velvirel.image_compressor.ui.output.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
   public final ComponentActivity activity;

   public ViewModelStoreProvider(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public Object invoke() {
      ViewModelStore store = this.activity.getViewModelStore();
      Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
      return store;
   }
}
