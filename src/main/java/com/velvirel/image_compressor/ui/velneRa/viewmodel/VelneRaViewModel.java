/*
 * Keeps the list of images and treats the first one marked selected as the target of every
 * resolution change. Setters write a percentage and matching width and height onto that image. The
 * task store is built lazily on first access.
 */
package com.velvirel.image_compressor.ui.velneRa.viewmodel;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import com.velvirel.image_compressor.common.base.BaseViewModel;
import com.velvirel.image_compressor.models.ImageCompressionProgress;
import com.velvirel.image_compressor.models.ImageFile;

import factory.TaskFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


public final class VelneRaViewModel extends BaseViewModel {
   public final Lazy selectedImagesStore;
   public List<ImageFile> images = new ArrayList<>();

   public VelneRaViewModel(TaskFactory taskFactory) {
      this.selectedImagesStore = LazyKt.lazy(new VelneRaViewModel.SelectedImagesStoreSupplier(taskFactory));
   }

   /**
    * Scans from the start and returns the first selected image. It returns null for an empty list
    * or when none is selected, and later selected images are never reached.
    */
   public final ImageFile findSelectedImage() {
      Iterator<ImageFile> iterator = this.images.iterator();

      while (true) {
         if (iterator.hasNext()) {
            ImageFile image = iterator.next();
            if (!image.isSelected()) {
               continue;
            }

            return image;
         }

         return null;
      }
   }

   /**
    * Returns 0 when no image is selected, so callers cannot tell that case from a stored
    * resolution of 0.
    */
   public final int getSelectedCompressedResolution() {
      ImageFile image = this.findSelectedImage();
      int resolution;
      if (image == null) {
         resolution = 0;
      } else {
         resolution = image.getCompressedResolution();
      }

      return resolution;
   }

   public final ImageCompressionProgress createCompressionProgress() {
      // Uses the current image count at call time; images added later do not change the total in
      // the returned object.
      return new ImageCompressionProgress(0, 0, this.images.size(), "", new ArrayList<>());
   }

   public final ImageFile setCustomResolution(int width, int height) {
      ImageFile image = this.findSelectedImage();
      if (image != null) {
         // percentage of the original size, taking the larger of both axes
         image.setCompressedResolution(Math.max((int)((float)width / (float)image.getWidth() * (float)100), (int)((float)height / (float)image.getHeight() * (float)100)));
         image.setCompressedWidth(width);
         image.setCompressedHeight(height);
      }

      return image;
   }

   public final ImageFile setResolutionPercent(int percent) {
      ImageFile image = this.findSelectedImage();
      if (image != null) {
         image.setCompressedResolution(percent);
         // Percent is used as given, and sizes are truncated: 25 on a 4000x3000 image gives
         // 1000x750, and 50 on a 333-pixel width gives 166. Values above 100 enlarge the image.
         image.setCompressedWidth((int)((float)image.getWidth() * ((float)percent / (float)100)));
         image.setCompressedHeight((int)((float)image.getHeight() * ((float)percent / (float)100)));
      }

      return image;
   }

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
