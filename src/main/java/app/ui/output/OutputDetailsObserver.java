/*
 * One observer class serves three LiveData streams of the details screen, picked by the action
 * code given at construction. Code 0 receives the loaded image list and fills the pager. Code 1
 * receives a delete OperationResult, hides the progress dialog and reports the outcome. Any other
 * code receives an IntentSender and launches it for a result.
 */
package app.ui.output;

import android.content.IntentSender;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.ui.output.activity.OutputDetailsActivity;

import app.imagelist.ImageDetailsAdapter;

import app.di.OperationResult;

import utils.CompatUtils;

import java.util.List;

public final class OutputDetailsObserver
  implements Observer
{
  public final int action;
  public final OutputDetailsActivity activity;
  
  public OutputDetailsObserver(OutputDetailsActivity activity, int action)
  {
    this.action = action;
    this.activity = activity;
  }
  
  @Override
  public final void onChanged(Object value)
  {
    switch (action)
    {
    case 0:
      {
        OutputDetailsActivity activity = this.activity;
        List list = (List)value;
        ((LinearLayout)activity.findViewById(R.id.loadingView)).setVisibility(View.GONE);
        // The loading view is hidden even for an empty list; in that case the adapter and pager
        // are left as they are.
        if (!list.isEmpty())
        {
          ImageDetailsAdapter adapter = activity.getAdapter();
          // Replacing the list and then reporting an insert at 0 of size items treats the adapter
          // as empty before. For example, 5 files announce positions 0 to 4 as new.
          adapter.imageFiles = list;
          int size = list.size();
          adapter.notifyItemRangeInserted(0, size);
          ((ViewPager2)activity.findViewById(R.id.compressedImageViewPager)).setCurrentItem(activity.getViewModel().imagePosition, false);
        }
        return;
      }
    case 1:
      {
        OutputDetailsActivity activity = this.activity;
        OperationResult result = (OperationResult)value;
        // The progress dialog is hidden for every result, including types that are neither Success
        // nor Error.
        activity.getDialogHelper().hideProgress();
        if (result instanceof OperationResult.Success)
        {
          String message = activity.getString(R.string.image_delete_success_message);
          CompatUtils.showToast(activity, message);
          // On success the activity closes, since the image it showed has been deleted.
          activity.finish();
        }
        else if (result instanceof OperationResult.Error)
        {
          OperationResult.Error error = (OperationResult.Error)result;
          // String.valueOf turns a null exception message into the text "null" instead of failing.
          CompatUtils.showToast(activity, String.valueOf(error.exception.getMessage()));
        }
        return;
      }
    default:
      {
        ComponentActivity activity = this.activity;
        IntentSender sender = (IntentSender)value;
        // A null sender is ignored and nothing is launched.
        if (sender != null)
        {
          try
          {
            // The outcome comes back to the activity's onActivityResult under request code 6.
            activity.startIntentSenderForResult(sender, 6, null, 0, 0, 0, null);
          }
          catch (IntentSender.SendIntentException e)
          {
            // The checked SendIntentException is rethrown unchecked, which crashes the caller
            // rather than being silently ignored.
            throw new RuntimeException(e);
          }
        }
        return;
      }
    }
  }
}
