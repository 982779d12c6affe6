/*
 * Shared no-argument function that returns a new AllOutputFragment on every invoke. OutputActivity
 * wraps it in a Lazy so that each activity keeps one instance.
 */
package com.velvirel.image_compressor.ui.output.activity;

import app.output.ui.AllOutputFragment;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class AllOutputFragmentFactory extends Lambda implements Function0 {
   public static final AllOutputFragmentFactory INSTANCE = new AllOutputFragmentFactory();

   public AllOutputFragmentFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new AllOutputFragment();
   }
}
