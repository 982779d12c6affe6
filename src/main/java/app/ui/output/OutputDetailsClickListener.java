/*
 * One click handler class serves several controls of the details screen, picked by the action code
 * given at construction. Code 0 shares the image at the pager's current position, 1 asks for
 * confirmation before deleting it, and 2 opens a details dialog for it. Any other code behaves
 * like the back button. Cases 0 and 2 use the pager position as an index into the activity's
 * adapter.
 */
package app.ui.output;

import android.net.Uri;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.ui.output.activity.OutputDetailsActivity;

import app.details.ImageDetailsDialog;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import ui.helpers.DialogHelper;
import ui.helpers.IntentNavigator;

public final class OutputDetailsClickListener
  implements View.OnClickListener
{
  public final int action;
  public final OutputDetailsActivity activity;
  
  public OutputDetailsClickListener(OutputDetailsActivity activity, int action)
  {
    this.action = action;
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    switch (action)
    {
    case 0:
      {
        OutputDetailsActivity activity = this.activity;
        // The current pager position indexes the adapter, so the shared file is the one on screen.
        int currentItem = ((ViewPager2)activity.findViewById(R.id.compressedImageViewPager)).getCurrentItem();
        Uri uri = Uri.parse(activity.getAdapter().getItem(currentItem).getUriString());
        IntentNavigator navigator = activity.activityNavigator;
        // activityNavigator is filled in by injection. If it is still null, the Kotlin helper
        // throws UninitializedPropertyAccessException, and the throw null after it is never
        // reached.
        if (navigator == null)
        {
          Intrinsics.throwUninitializedPropertyAccessException("activityNavigator");
          throw null;
        }
        // shareImages takes a list, so the single URI is wrapped in a one-element ArrayList.
        Uri[] uris = new Uri[1];
        uris[0] = uri;
        navigator.shareImages(CollectionsKt.arrayListOf(uris));
        return;
      }
    case 1:
      {
        OutputDetailsActivity activity = this.activity;
        DialogHelper dialogHelper = activity.getDialogHelper();
        String message = activity.getString(R.string.image_delete_warning_msg);
        // Nothing is deleted here. DeleteCurrentImageAction is handed to the dialog and reads the
        // pager position itself when it runs.
        dialogHelper.showConfirmDialog(message, new DeleteCurrentImageAction(activity));
        return;
      }
    case 2:
      {
        OutputDetailsActivity activity = this.activity;
        int currentItem = ((ViewPager2)activity.findViewById(R.id.compressedImageViewPager)).getCurrentItem();
        ImageFile file = activity.getAdapter().getItem(currentItem);
        ImageDetailsDialog dialog = new ImageDetailsDialog();
        // The image is assigned to the dialog's field before show, so it is already set when the
        // fragment is displayed.
        dialog.image = file;
        dialog.show(activity.getSupportFragmentManager(), "compressed_image_details");
        return;
      }
    default:
      {
        ComponentActivity activity = this.activity;
        // Going through the OnBackPressedDispatcher lets any registered back callbacks handle the
        // press before the default behaviour.
        activity.getOnBackPressedDispatcher().onBackPressed();
        return;
      }
    }
  }
}
