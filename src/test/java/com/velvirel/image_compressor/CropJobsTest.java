/*
 * Drives the crop screen through its views the way a user would, after the setup seeds two chosen
 * images (400x300 red, then 200x500 blue) and starts ImageCropActivity on them. The helpers reach
 * into the ViewPager2's current page to read the crop rectangle in image pixels, to drag the frame
 * with raw touch events, and to click buttons and ratio entries, idling the main looper after each
 * so the screen catches up. Saving waits on the progress sheet until its show-output button
 * appears, then the output folder is read back through the media store and compared by size.
 */
package com.velvirel.image_compressor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.velvirel.image_compressor.AppHost.await;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;
import app.media.ImageFinder;
import com.isseiaoki.simplecropview.CropImageView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.ui.imageCrop.activity.ImageCropActivity;
import com.velvirel.image_compressor.ui.output.activity.OutputActivity;
import crop.ImageCropViewHolder;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import ui.dialog.SavingProgressDialog;
import utils.CompatUtils;

/** Issue 10: the crop screen, opened the way the picker opens it with two chosen images. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropJobsTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private ImageCropActivity crop;

    @Before
    public void setUp() throws Exception {
        AppHost.install();
        AppHost.addImage("DCIM/Camera/", "a.jpg", 400, 300, Color.RED);
        AppHost.addImage("DCIM/Camera/", "b.jpg", 200, 500, Color.BLUE);
        // The picker's choice has to be in SelectedImagesStore before the activity starts, because
        // the crop screen reads its images from there when it is created.
        AppHost.chooseAll();
        crop = AppHost.start(ImageCropActivity.class, new Intent(context, ImageCropActivity.class));
        AppHost.settle();
    }

    /** Width x height of each image in the output folder, by title. */
    private List<String> outputs(String folder) throws Exception {
        // Each entry reads "title WxH"; only the bounds are decoded, so the image pixels are never
        // loaded.
        List<String> sizes = new ArrayList<>();
        for (ImageFile file : new ImageFinder(context).queryImages(folder)) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(file.getUriString()))) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            sizes.add(file.getTitle() + " " + bounds.outWidth + "x" + bounds.outHeight);
        }
        // Sorting makes the result independent of the order the media query returns the rows in.
        sizes.sort(null);
        return sizes;
    }

    private ViewPager2 pager() {
        return crop.findViewById(R.id.imageCropViewPager);
    }

    private ImageCropViewHolder page() {
        // A ViewPager2's only child is its RecyclerView, so the current page's holder is the one
        // bound at the pager's current item; this is null if that page is not laid out.
        return (ImageCropViewHolder) ((RecyclerView) pager().getChildAt(0))
                .findViewHolderForAdapterPosition(pager().getCurrentItem());
    }

    private String cropSize() {
        // The crop rectangle is in image pixels, so a whole-image crop of a.jpg reads "400x300"
        // whatever the view's size is.
        RectF rect = page().cropImageView.getCropRect();
        return Math.round(rect.width()) + "x" + Math.round(rect.height());
    }

    /** Drags the frame's bottom-right corner up and left by the given view pixels. */
    private void dragCorner(float by) {
        CropImageView view = page().cropImageView;
        RectF frame = view.getFrameRect();
        // All three events share one timestamp, and the down lands exactly on the frame's corner
        // so the view treats it as a corner grab rather than a move of the frame.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, frame.right, frame.bottom, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, frame.right - by, frame.bottom - by, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, frame.right - by, frame.bottom - by, 0));
        // Idling lets the view apply the new frame before the next crop-size read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) crop.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        crop.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void clickRatio(int position) {
        ((RecyclerView) crop.findViewById(R.id.imageRatioList)).findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SavingProgressDialog save() throws Exception {
        click(R.id.saveButton);
        SavingProgressDialog sheet = (SavingProgressDialog) crop.sheetLazy.getValue();
        // The show-output button turning visible is the sign that every image has been written, so
        // the caller can read the output folder right after this returns.
        await(() -> sheet.getView() != null && sheet.getView().findViewById(R.id.showOutputButton).getVisibility() == View.VISIBLE);
        return sheet;
    }

    @Test
    public void pagerShowsEachImageFreeFirstAndNextPreviousMoveThePosition() {
        // With two images the text shows page and count; entry 0 (free) starts selected and the
        // free frame covers the whole image.
        assertEquals("1/2", text(R.id.imagePositionText));
        assertTrue(crop.getRatioAdapter().ratios.get(0).isSelected());
        assertTrue(crop.getCurrentImage().getAspectRatio().isFreeMode());
        assertEquals("400x300", cropSize());
        click(R.id.nextButton);
        assertEquals("2/2", text(R.id.imagePositionText));
        assertEquals("200x500", cropSize());
        // Next on the last page keeps "2/2", and two Previous taps from there end on "1/2", so the
        // position stays within 1..count.
        click(R.id.nextButton);
        assertEquals("2/2", text(R.id.imagePositionText));
        click(R.id.previousButton);
        click(R.id.previousButton);
        assertEquals("1/2", text(R.id.imagePositionText));
        assertEquals("400x300", cropSize());
    }

    @Test
    public void aRatioSetsTheFrameOfTheCurrentImageOnlyAndFreeTakesItBack() {
        // Shrinking the free frame by a tenth of the view width first proves that the later Free
        // click resets to the whole image rather than restoring the dragged frame.
        dragCorner(page().cropImageView.getWidth() / 10f);
        assertTrue("the drag resized the free frame", !"400x300".equals(cropSize()));
        clickRatio(1);
        assertEquals(1, crop.getCurrentImage().getAspectRatio().getWidth());
        // On 400x300 the height limits a width-1 ratio frame, so it is 300x300.
        assertEquals("300x300", cropSize());
        assertTrue(crop.getRatioAdapter().ratios.get(1).isSelected());
        click(R.id.nextButton);
        // The second image keeps its own free frame and the ratio list reselects entry 0, so a
        // ratio belongs to one page only.
        assertEquals("200x500", cropSize());
        assertTrue("the list follows the page", crop.getRatioAdapter().ratios.get(0).isSelected());
        click(R.id.previousButton);
        assertEquals("300x300", cropSize());
        clickRatio(0);
        assertEquals("free: the whole image", "400x300", cropSize());
    }

    @Test
    public void rotateTurnsByQuarterTurnsCropTypeSwitchesToCircleAndPreviewShowsTheCrop() {
        // Each quarter turn swaps width and height: right makes 400x300 into 300x400, right again
        // makes it 400x300, left brings back 300x400.
        click(R.id.rotateRightOption);
        assertEquals("300x400", cropSize());
        click(R.id.rotateRightOption);
        assertEquals("400x300", cropSize());
        click(R.id.rotateLeftOption);
        assertEquals("300x400", cropSize());

        dragCorner(page().cropImageView.getWidth() / 10f);
        click(R.id.cropTypeButton);
        // The button names the mode it switches to, so after switching to the circle it offers the
        // square crop.
        assertEquals(crop.getString(R.string.square_crop), text(R.id.cropTypeButton));
        assertEquals(View.INVISIBLE, crop.findViewById(R.id.imageRatioList).getVisibility());
        // The circle crop on the 300x400 image is the largest square, 300x300, even after the
        // frame was dragged smaller, and the ratio list hides since ratios don't apply.
        assertEquals("the circle is square", "300x300", cropSize());
        click(R.id.cropTypeButton);
        assertEquals(crop.getString(R.string.circle_crop), text(R.id.cropTypeButton));
        assertEquals(View.VISIBLE, crop.findViewById(R.id.imageRatioList).getVisibility());

        clickRatio(1);
        click(R.id.cropPreviewButton);
        assertEquals(crop.getString(R.string.crop), text(R.id.cropPreviewButton));
        assertEquals(View.VISIBLE, page().croppedPreview.getVisibility());
        // The preview bitmap is the cropped 300x300 frame, so its width is 300.
        assertEquals(300, ((BitmapDrawable) page().croppedPreview.getDrawable()).getBitmap().getWidth());
        click(R.id.cropPreviewButton);
        assertEquals(crop.getString(R.string.preview), text(R.id.cropPreviewButton));
        assertEquals(View.GONE, page().croppedPreview.getVisibility());
    }

    @Test
    public void saveWritesOneJpegPerImageWithItsOwnFrameAndShowOutputOpensTheCroppedTab() throws Exception {
        // a.jpg gets the square ratio (300x300); b.jpg is turned right, so its 200x500 becomes
        // 500x200, and each file keeps its own frame.
        clickRatio(1);
        click(R.id.nextButton);
        click(R.id.rotateRightOption);
        SavingProgressDialog sheet = save();
        assertEquals(List.of("a.jpg 300x300", "b.jpg 500x200"), outputs(CompatUtils.CROPPED));
        assertEquals(crop.getString(R.string.save_done_header), ((TextView) sheet.getView().findViewById(R.id.header)).getText().toString());
        assertTrue(((TextView) sheet.getView().findViewById(R.id.saveImageMessage)).getText().toString().contains(CompatUtils.CROPPED));
        // Saving goes through every page, yet the pager ends on the page shown before the save.
        assertEquals("back on the page it left", 1, pager().getCurrentItem());
        sheet.getView().findViewById(R.id.showOutputButton).performClick();
        Intent next = shadowOf(crop).getNextStartedActivity();
        assertEquals(OutputActivity.class.getName(), next.getComponent().getClassName());
        // The output screen opens on the tab for the cropped folder, which the intent passes as
        // output_type 3.
        assertEquals(3, next.getIntExtra("output_type", 0));
    }

    @Test
    public void noThanksAfterTheSaveGoesToTheRatingPrompt() throws Exception {
        // The tracker count is set up front so that the rating prompt is due once this save
        // finishes.
        context.getSharedPreferences("rating_pop_up_tracker", 0).edit().putInt("total_compression_to_show_rating_popup", 11).commit();
        // Clearing the recorded events makes index 0 the first event logged after the save.
        FirebaseAnalytics.EVENTS.clear();
        save().getView().findViewById(R.id.noThanksButton).performClick();
        assertEquals("ShowRatingDialogEvent", FirebaseAnalytics.EVENTS.get(0).first);
        // The rating prompt replaces any navigation: no activity is started.
        assertNull(shadowOf(crop).getNextStartedActivity());
    }
}
