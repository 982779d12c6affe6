/*
 * Deletes a batch of image URIs after storing them as the view model's pending set. From API 30 it
 * builds a MediaStore delete request and launches it through the activity's deleteRequestLauncher,
 * so the system asks the user to confirm. On older releases it calls deletePendingImages directly
 * and routes the returned LiveData to deleteResultObserver. Both paths rely on pendingUris being
 * filled before the request starts.
 */
package app.ui.output;

import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.activity.result.IntentSenderRequest;
import androidx.lifecycle.LiveData;

import com.velvirel.image_compressor.ui.output.activity.OutputActivity;
import com.velvirel.image_compressor.ui.output.viewmodel.OutputViewModel;

import app.di.OperationResult;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeleteImagesAction
  extends Lambda
  implements Function0
{
  public final OutputActivity activity;
  public final List<Uri> imageUris;
  
  public DeleteImagesAction(OutputActivity activity, List<? extends Uri> imageUris)
  {
    super(0);
    this.activity = activity;
    this.imageUris = (List<Uri>)imageUris;
  }
  
  @Override
  public Object invoke()
  {
    OutputActivity activity = this.activity;
    OutputViewModel model = activity.getOutputViewModel();
    List<Uri> imageUris = this.imageUris;
    // Clearing before adding makes pendingUris hold exactly this batch, with no URIs left over
    // from an earlier request; two calls with 3 and then 2 URIs leave 2.
    model.pendingUris.clear();
    model.pendingUris.addAll(imageUris);
    // MediaStore.createDeleteRequest exists only from API level 30, so older devices take the
    // direct-delete branch.
    if (Build.VERSION.SDK_INT >= 30)
    {
      IntentSender intentSender = MediaStore.createDeleteRequest(activity.getContentResolver(), imageUris).getIntentSender();
      IntentSenderRequest request = new IntentSenderRequest(intentSender, null, 0, 2);
      activity.deleteRequestLauncher.launch(request, null);
    }
    else
    {
      LiveData<OperationResult<Boolean>> data = activity.getOutputViewModel().deletePendingImages();
      data.observe(activity, activity.deleteResultObserver);
    }
    return Unit.INSTANCE;
  }
}
