/*
 * Holds a store that is built lazily. The supplier calls taskFactory.createTask() on the first
 * read of selectedImagesStore, and that same object is returned on every later read.
 */
package com.velvirel.image_compressor.ui.velneRa.imageResolutionOption;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import com.velvirel.image_compressor.common.base.BaseViewModel;

import factory.TaskFactory;

import java.util.ArrayList;

import app.imagecompressor.StringResolver;


public final class ImageResolutionOptionViewModel extends BaseViewModel {
   public final Lazy selectedImagesStore;
   public StringResolver stringResolver;

   public ImageResolutionOptionViewModel(TaskFactory taskFactory) {
      this.selectedImagesStore = LazyKt.lazy(new ImageResolutionOptionViewModel.SelectedImagesStoreSupplier(taskFactory));
      // the list is created but not kept
      new ArrayList<>();
   }

   /**
    * Keeps the factory until the Lazy first evaluates. LazyKt.lazy is synchronized by default, so
    * createTask runs at most once per view model even across threads.
    */
   public static final class SelectedImagesStoreSupplier extends Lambda implements Function0 {
      public final TaskFactory taskFactory;

      public SelectedImagesStoreSupplier(TaskFactory taskFactory) {
         super(0);
         this.taskFactory = taskFactory;
      }

      @Override
      public Object invoke() {
         return this.taskFactory.createTask();
      }
   }
}
