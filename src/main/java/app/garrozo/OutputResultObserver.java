/*
 * Holds two callbacks for the comparison screen. As a LiveData observer, kind 0 handles the
 * OperationResult of a delete, and any other kind launches an IntentSender for result. As a popup
 * menu listener, it shares the current page's images through the activity navigator whatever the
 * kind. Both paths read the pager's current item and index the adapter's items, so those items
 * must stay in step with the pages.
 */
package app.garrozo;

import android.content.IntentSender;
import android.view.MenuItem;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import app.di.OperationResult;

import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.ui.outputWithComparison.activity.OutputWithComparisonActivity;

import utils.CompatUtils;

import adapter.OutputPagerAdapter;

import android.net.Uri;

import com.velvirel.image_compressor.models.CompressionResult;

import java.util.ArrayList;

public final class OutputResultObserver implements Observer, PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final OutputWithComparisonActivity activity;

    public OutputResultObserver(OutputWithComparisonActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                OutputWithComparisonActivity activity = this.activity;
                OperationResult result = (OperationResult) value;
                // Progress is hidden first, so even a result that is neither Success nor Error,
                // which returns with no toast, clears the dialog.
                activity.getDialogHelper().hideProgress();
                String message;
                if (result instanceof OperationResult.Success) {
                    int currentItem = ((ViewPager2) activity.findViewById(R.id.outputWithComparisonViewPager))
                            .getCurrentItem();
                    OutputPagerAdapter adapter = activity.getAdapter();
                    // Removes the entry at the page still shown, then redraws all pages. If that
                    // was the last item, the activity finishes and the success toast is still
                    // shown.
                    adapter.items.remove(currentItem);
                    adapter.notifyDataSetChanged();
                    if (activity.getAdapter().items.isEmpty()) {
                        activity.finish();
                    }
                    message = activity.getString(R.string.image_delete_success_message);
                } else {
                    if (!(result instanceof OperationResult.Error)) {
                        return;
                    }
                    // String.valueOf turns a null exception message into the text null instead of
                    // failing.
                    message = String.valueOf(((OperationResult.Error) result).exception.getMessage());
                }
                CompatUtils.showToast(activity, message);
                return;
            }
            default: {
                ComponentActivity activity = this.activity;
                IntentSender sender = (IntentSender) value;
                if (sender != null) {
                    try {
                        // The result returns to the activity under request code 6. A null sender
                        // is ignored, and a SendIntentException is rethrown as an unchecked
                        // RuntimeException.
                        activity.startIntentSenderForResult(sender, 6, null, 0, 0, 0, null);
                    } catch (IntentSender.SendIntentException e) {
                        throw new RuntimeException(e);
                    }
                }
                return;
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Shares the current page's compressed image, its original, or both.
        int page = ((ViewPager2) activity.findViewById(R.id.outputWithComparisonViewPager)).getCurrentItem();
        CompressionResult result = activity.getAdapter().items.get(page);
        ArrayList<Uri> uris = new ArrayList<>();
        // Example: shareCompressedImageMenu skips this add and yields only the compressed URI.
        // shareOriginalImageMenu yields only the input URI, and any other id yields both, input
        // first.
        if (item.getItemId() != R.id.shareCompressedImageMenu) {
            uris.add(Uri.parse(result.getInputImage().getUriString()));
        }
        if (item.getItemId() != R.id.shareOriginalImageMenu) {
            uris.add(Uri.parse(result.getCompressedImage().getUriString()));
        }
        activity.getActivityNavigator().shareImages(uris);
        return true;
    }
}
