/*
 * Shared no-argument function that returns a new OutputFitFragment on every invoke. OutputActivity
 * wraps it in a Lazy to keep one fragment for tab 4.
 */
package com.velvirel.image_compressor.ui.output.activity;

import calvotec.OutputFitFragment;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class CalvoTecFragmentFactory extends Lambda implements Function0 {
   public static final CalvoTecFragmentFactory INSTANCE = new CalvoTecFragmentFactory();

   public CalvoTecFragmentFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new OutputFitFragment();
   }
}
