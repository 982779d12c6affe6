/*
 * Handles every crop-screen toolbar button through one listener, choosing behaviour by the action
 * code given at construction. Codes 0 and 1 rotate the current image, 2 switches crop shape, 3
 * toggles cropping, 4 and 5 move between pages, 6 saves all images, and any other code acts as
 * back. Edits change the image model first and then tell the adapter to rebind the current page,
 * so the change is drawn.
 */
package app.imagecrop;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import kotlinx.coroutines.Dispatchers;
import app.crop.viewmodel.SaveBitmapToFileCoroutine;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import androidx.core.content.ContextCompat;

import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.ImageFileForCrop;
import com.velvirel.image_compressor.ui.imageCrop.activity.ImageCropActivity;
import com.velvirel.image_compressor.ui.imageCrop.viewmodel.ImageCropViewModel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import ui.dialog.SavingProgressDialog;

public final class ToolbarClickListener implements View.OnClickListener
{
    /**
     * Fixed per instance; values outside 0 to 6 fall to the back-press branch.
     */
    public final int action;
    public final ImageCropActivity activity;


    public ToolbarClickListener(final ImageCropActivity activity, final int action)
    {
        this.action = action;
        this.activity = activity;
    }


    @Override
    public final void onClick(final View view)
    {
        switch (this.action)
        {
            case 0:
            {
                this.activity.getCurrentImage().rotateLeft();
                final int currentItem = ((ViewPager2) this.activity.findViewById(R.id.imageCropViewPager)).getCurrentItem();
                // Rebinding only the visible item redraws the rotated image without refreshing the
                // other pages.
                this.activity.getImageAdapter().notifyItemChanged(currentItem);
                break;
            }
            case 1:
            {
                this.activity.getCurrentImage().rotateRight();
                final int currentItem = ((ViewPager2) this.activity.findViewById(R.id.imageCropViewPager)).getCurrentItem();
                this.activity.getImageAdapter().notifyItemChanged(currentItem);
                break;
            }
            case 2:
            {
                final ImageFileForCrop imageFile = this.activity.getCurrentImage();
                // Switching shape discards the previous crop and frame rectangles by setting every
                // coordinate to -1, so no rectangle from the old shape carries over.
                imageFile.toggleCropMode();
                imageFile.setCropRect(new android.graphics.RectF(-1f, -1f, -1f, -1f));
                imageFile.setFrameRect(new android.graphics.RectF(-1f, -1f, -1f, -1f));
                int iconRes;
                int textRes;
                // The button shows the square option when the mode is 2 and the circle option
                // otherwise; for example, toggling into mode 2 switches the label to the square
                // crop text.
                if (imageFile.getCropMode() == 2)
                {
                    iconRes = R.drawable.ic_square_crop_24;
                    textRes = R.string.square_crop;
                } else
                {
                    iconRes = R.drawable.ic_circle_crop_24;
                    textRes = R.string.circle_crop;
                }
                final TextView cropTypeButton = (TextView) this.activity.findViewById(R.id.cropTypeButton);
                cropTypeButton.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this.activity, iconRes), null, null);
                ((TextView) this.activity.findViewById(R.id.cropTypeButton)).setText(this.activity.getString(textRes));
                // Same rule as in the page listener: ratio choices are visible only in mode 1.
                final boolean isRatio = imageFile.getCropMode() == 1;
                ((RecyclerView) this.activity.findViewById(R.id.imageRatioList)).setVisibility(isRatio ? View.VISIBLE : View.INVISIBLE);
                final int currentItem = ((ViewPager2) this.activity.findViewById(R.id.imageCropViewPager)).getCurrentItem();
                this.activity.getImageAdapter().notifyItemChanged(currentItem);
                break;
            }
            case 3:
            {
                this.activity.getCurrentImage().toggleCropped();
                final int currentItem = ((ViewPager2) this.activity.findViewById(R.id.imageCropViewPager)).getCurrentItem();
                this.activity.getImageAdapter().notifyItemChanged(currentItem);
                // Refreshed after the toggle so the button follows the image's new cropped state.
                this.activity.updateCropButton();
                break;
            }
            case 4:
            {
                // Clamped to getItemCount() - 1 so the last page never advances. E.g. with 3 items on page 2,
                // next stays 2.
                final int next = Math.min(((ViewPager2) this.activity.findViewById(R.id.imageCropViewPager)).getCurrentItem() + 1,
                        this.activity.getImageAdapter().getItemCount() - 1);
                ((ViewPager2) this.activity.findViewById(R.id.imageCropViewPager)).setCurrentItem(next);
                this.activity.updatePositionText();
                break;
            }
            case 5:
            {
                // Clamped at 0, so on the first page previous stays 0 and the pager does not move.
                final int previous = Math.max(0, ((ViewPager2) this.activity.findViewById(R.id.imageCropViewPager)).getCurrentItem() - 1);
                ((ViewPager2) this.activity.findViewById(R.id.imageCropViewPager)).setCurrentItem(previous);
                this.activity.updatePositionText();
                break;
            }
            case 6:
            {
                ((SavingProgressDialog) this.activity.sheetLazy.getValue()).show(this.activity.getSupportFragmentManager(), "saving_progress_dialog");
                final int currentItem = ((ViewPager2) this.activity.findViewById(R.id.imageCropViewPager)).getCurrentItem();
                final int imageCount = this.activity.getImageAdapter().getItemCount();
                // The IntRef starts at 0, so the pager first jumps to page 0. The same counter
                // object is handed to SaveCropsCoroutine along with the page the user was on.
                final Ref.IntRef tracker = new Ref.IntRef();
                ((ViewPager2) this.activity.findViewById(R.id.imageCropViewPager)).setCurrentItem(tracker.element);
                // Both counters are reset before either coroutine starts, so progress for this
                // save begins at 0 of imageCount.
                this.activity.getViewModel().totalSaved = 0;
                this.activity.getViewModel().totalToSave = imageCount;
                final ImageCropViewModel viewModel = this.activity.getViewModel();
                Log.e("ImageCropViewModel",
                        "saveBitmapToFile: called for totalSaved : " + viewModel.totalSaved + ", totalToSave : " + viewModel.totalToSave);
                // Two coroutines run concurrently: the view model's saver in its own scope, and
                // the per-page crop saver on the Default dispatcher.
                BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveBitmapToFileCoroutine(viewModel, null));
                BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new SaveCropsCoroutine(this.activity, tracker, currentItem, null));
                break;
            }
            default:
            {
                // Any other action behaves like the back button, going through the dispatcher so
                // that registered back callbacks still run.
                this.activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
        }
    }
}
