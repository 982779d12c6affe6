/*
 * Shared no-argument function that returns a new CompressedOutputFragment on every invoke.
 * OutputActivity wraps it in a Lazy, so the compressed tab reuses a single instance per activity.
 */
package com.velvirel.image_compressor.ui.output.activity;

import app.compressedoutput.CompressedOutputFragment;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class CompressedOutputFragmentFactory extends Lambda implements Function0 {
   public static final CompressedOutputFragmentFactory INSTANCE = new CompressedOutputFragmentFactory();

   public CompressedOutputFragmentFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new CompressedOutputFragment();
   }
}
