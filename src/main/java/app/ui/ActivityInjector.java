/*
 * Runs member injection once for an InjectableActivity when its context becomes available, casting
 * the generated component to InjectionEntryPoint and the activity to ImagePickerActivity.
 */
package app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velvirel.image_compressor.ui.imagePicker.activity.ImagePickerActivity;

public class ActivityInjector implements OnContextAvailableListener {
  public final InjectableActivity activity;

  public ActivityInjector(InjectableActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    // The flag is set before inject runs, so later context callbacks skip injection.
    if (!activity.injected) {
      activity.injected = true;
      ((InjectionEntryPoint) activity.generatedComponent()).inject((ImagePickerActivity) activity);
    }
  }
}
