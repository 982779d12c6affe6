/*
 * Shared no-argument function that returns a new CropOutputFragment on every invoke.
 * OutputActivity wraps it in a Lazy to keep one fragment for the cropped tab.
 */
package com.velvirel.image_compressor.ui.output.activity;

import cropoutput.CropOutputFragment;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class CroppedOutputFragmentFactory extends Lambda implements Function0 {
   public static final CroppedOutputFragmentFactory INSTANCE = new CroppedOutputFragmentFactory();

   public CroppedOutputFragmentFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new CropOutputFragment();
   }
}
