/*
 * Injection hook that ActivityInjector calls, through the component cast, for ImagePickerActivity.
 */
package app.ui;

import com.velvirel.image_compressor.ui.imagePicker.activity.ImagePickerActivity;

public interface InjectionEntryPoint {
   void inject(ImagePickerActivity activity);
}
