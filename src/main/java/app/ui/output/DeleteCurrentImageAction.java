/*
 * Once the user confirms, starts deleting the image currently shown in the details pager. It opens
 * a progress dialog with the deleting-image message, reads the pager's current position, takes the
 * ImageFile at that position from the adapter, and passes it to the view model's deleteImage. The
 * activity's deleteResultObserver receives the LiveData outcome.
 */
package app.ui.output;

import android.util.Log;

import androidx.viewpager2.widget.ViewPager2;

import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.ui.output.activity.OutputDetailsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ui.helpers.DialogHelper;

public final class DeleteCurrentImageAction
  extends Lambda
  implements Function0
{
  public final OutputDetailsActivity activity;
  
  public DeleteCurrentImageAction(OutputDetailsActivity activity)
  {
    super(0);
    this.activity = activity;
  }
  
  @Override
  public Object invoke()
  {
    OutputDetailsActivity activity = this.activity;
    DialogHelper dialogHelper = activity.getDialogHelper();
    String message = activity.getString(R.string.deleting_image);
    DialogHelper.showProgress(dialogHelper, message, false, 2);
    // The position is read when the action runs, not when the dialog opened, so the deleted file
    // is the page shown at that moment.
    int currentItem = ((ViewPager2)activity.findViewById(R.id.compressedImageViewPager)).getCurrentItem();
    ImageFile file = activity.getAdapter().getItem(currentItem);
    // Observing with the activity as lifecycle owner stops delivery of the result once the
    // activity is destroyed.
    activity.getViewModel().deleteImage(file).observe(activity, activity.deleteResultObserver);
    Log.e("CompressedImageDetailsA", "startCurrentImageDeleteFlow: currentImage : " + file);
    // Function0 must return a value, so Unit.INSTANCE stands in for "no result".
    return Unit.INSTANCE;
  }
}
