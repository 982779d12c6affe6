/*
 * Drives the image-fit screen in Robolectric with two seeded camera images, a 400x300 red one and
 * a 200x500 blue one. Both are chosen before the activity starts, and the tests then check the
 * pager, the option lists, the save flow and the saved JPEGs. setUp waits until the first page has
 * both its picture and its blur drawable, so every test begins on a bound page. The helpers
 * page(), frameRatio(), click() and clickItem() read and drive the current page, idling the main
 * looper after each click. save() and saved() tie the save button to the dialog sheet and to the
 * images ImageFinder finds in the fit folder.
 */
package com.velvirel.image_compressor;

import static com.velvirel.image_compressor.AppHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;
import app.imagefit.adapter.ImageViewHolder;
import app.media.ImageFinder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.ui.imageFit.activity.ImageFitActivity;
import com.velvirel.image_compressor.ui.output.activity.OutputActivity;
import java.io.InputStream;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import ui.dialog.SavingProgressDialog;
import utils.CompatUtils;

/** Issue 11: the fit screen, opened the way the picker opens it with two chosen images. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FitJobsTest {
    /**
     * Application context used for intents, the content resolver and ImageFinder queries.
     */
    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * The fit activity under test, started afresh by setUp for each test.
     */
    private ImageFitActivity fit;

    /**
     * The images are added and chosen before the activity starts, so it opens with two pages; the
     * await holds until page 0 has its image and blur drawables, since later assertions read them
     * without waiting.
     */
    @Before
    public void setUp() throws Exception {
        AppHost.install();
        AppHost.addImage("DCIM/Camera/", "a.jpg", 400, 300, Color.RED);
        AppHost.addImage("DCIM/Camera/", "b.jpg", 200, 500, Color.BLUE);
        AppHost.chooseAll();
        fit = AppHost.start(ImageFitActivity.class, new Intent(context, ImageFitActivity.class));
        await(() -> page() != null && page().imageView.getDrawable() != null && page().blurView.getDrawable() != null);
    }

    private ViewPager2 pager() {
        return fit.findViewById(R.id.imageFitViewPager);
    }

    /**
     * ViewPager2 keeps its pages in an inner RecyclerView that is its first child, so the holder
     * for the current item is looked up there; it is null while that page is not bound, which the
     * setUp wait relies on.
     */
    private ImageViewHolder page() {
        return (ImageViewHolder) ((RecyclerView) pager().getChildAt(0)).findViewHolderForAdapterPosition(pager().getCurrentItem());
    }

    /**
     * Idling the main looper runs the work the click posted, so the next assertion sees the
     * updated screen.
     */
    private void click(int id) {
        fit.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The item at position must already be laid out, because findViewHolderForAdapterPosition
     * returns null for an item without a holder.
     */
    private void clickItem(int list, int position) {
        ((RecyclerView) fit.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Width over height of the page's canvas frame: a square canvas gives 1 and the 4:3 choice
     * gives about 1.333; the float cast keeps, for example, 400/300 from truncating to 1.
     */
    private float frameRatio() {
        return page().imageFrame.getWidth() / (float) page().imageFrame.getHeight();
    }

    /**
     * Clicks save, takes the sheet from the activity's lazy holder and waits until its show-output
     * button is visible, which the tests treat as the end of the save.
     */
    private SavingProgressDialog save() throws Exception {
        click(R.id.fitSaveButton);
        SavingProgressDialog sheet = (SavingProgressDialog) fit.sheetLazy.getValue();
        await(() -> sheet.getView() != null && sheet.getView().findViewById(R.id.showOutputButton).getVisibility() == View.VISIBLE);
        return sheet;
    }

    /**
     * Exactly two images must land in the fit folder, one per chosen image.
     */
    private List<ImageFile> saved() {
        List<ImageFile> saved = new ImageFinder(context).queryImages(CompatUtils.FIT);
        assertEquals(2, saved.size());
        return saved;
    }

    /**
     * The stream is opened through the content resolver from the file's uri string and closed by
     * try-with-resources after decoding.
     */
    private Bitmap decode(ImageFile file) throws Exception {
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(file.getUriString()))) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void pagerShowsEachImageOnASquareBlurredCanvasAndPagingKeepsEachImagesSettings() {
        // At start, ratio 0 is selected and gives a square frame with a real width and the blur
        // showing.
        assertTrue(fit.getRatioAdapter().ratios.get(0).isSelected());
        assertEquals(1f, frameRatio(), 0.01f);
        assertTrue(page().imageFrame.getWidth() > 0);
        assertEquals(View.VISIBLE, page().blurView.getVisibility());
        ((SeekBar) fit.findViewById(R.id.imageMarginSeekbar)).setProgress(10);
        // Paging without animation, then idling, delivers the page-change callbacks at once.
        pager().setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1f, frameRatio(), 0.01f);
        assertEquals(0, ((SeekBar) fit.findViewById(R.id.imageMarginSeekbar)).getProgress());
        pager().setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, ((SeekBar) fit.findViewById(R.id.imageMarginSeekbar)).getProgress());
        assertEquals(10, fit.getCurrentImage().getMargin());
    }

    @Test
    public void theOptionsBarSwitchesListsAndEachOptionChangesTheCanvas() throws Exception {
        // The background menu shows its list and hides the ratio list, so only one option list is
        // visible at a time.
        click(R.id.fitBackgroundMenu);
        assertEquals(View.VISIBLE, fit.findViewById(R.id.backgroundList).getVisibility());
        assertEquals(View.GONE, fit.findViewById(R.id.aspectRatioList).getVisibility());
        ((SeekBar) fit.findViewById(R.id.imageMarginSeekbar)).setProgress(2);
        shadowOf(Looper.getMainLooper()).idle(); // the page is drawn again: a new blur starts
        // Item 3 is a solid colour, read back below as 0xFFF44336; the blur started by the margin
        // change finishes only after this choice.
        clickItem(R.id.backgroundList, 3);
        AppHost.settle();
        assertEquals(0xFFF44336, ((ColorDrawable) page().imageFrame.getBackground()).getColor());
        assertEquals("the late blur stays off the colour", View.GONE, page().blurView.getVisibility());

        click(R.id.fitRatioMenu);
        assertEquals(View.GONE, fit.findViewById(R.id.backgroundList).getVisibility());
        clickItem(R.id.aspectRatioList, 1);
        // 4/3f is float division; the 0.02 tolerance allows for frame sizes rounded to whole
        // pixels.
        assertEquals(4 / 3f, frameRatio(), 0.02f);

        click(R.id.fitBorderMenu);
        assertEquals(View.VISIBLE, fit.findViewById(R.id.borderOption).getVisibility());
        // Border colour item 3 paints the image view's background, and the view's padding sets the
        // border's width.
        clickItem(R.id.colorList, 3);
        assertEquals(0xFFF44336, ((ColorDrawable) page().imageView.getBackground()).getColor());
        // dp is the display density rounded to whole pixels, so the 3 dp border and 8 dp margin
        // are checked in pixels.
        int dp = Math.round(fit.getResources().getDisplayMetrics().density);
        assertEquals(3 * dp, page().imageView.getPaddingLeft());
        clickItem(R.id.colorList, 0);
        assertEquals("a transparent border takes no room", 0, page().imageView.getPaddingLeft());
        ((SeekBar) fit.findViewById(R.id.imageMarginSeekbar)).setProgress(8);
        shadowOf(Looper.getMainLooper()).idle();
        // The margin seek bar's value becomes the image view's left layout margin, in dp.
        assertEquals(8 * dp, ((FrameLayout.LayoutParams) page().imageView.getLayoutParams()).leftMargin);
    }

    @Test
    public void aPageReusedForAColourPageWhileItsBlurRunsKeepsTheColour() throws Exception {
        // Page b is shown and given colour background 3 before its holder is taken.
        pager().setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.fitBackgroundMenu);
        clickItem(R.id.backgroundList, 3);
        // The two direct binds below reuse this one holder, the way the pager recycles a page
        // view.
        ImageViewHolder holder = page();
        fit.getImageAdapter().onBindViewHolder(holder, 0); // a's blur starts
        fit.getImageAdapter().onBindViewHolder(holder, 1); // the pager reuses the page for b
        AppHost.settle();
        // After all pending work settles, the blur started for a must not show over b's colour.
        assertEquals(View.GONE, holder.blurView.getVisibility());
    }

    @Test
    public void saveWritesEachCanvasAsAJpegInTheFitFolderAndShowOutputOpensTheFitTab() throws Exception {
        // Image a gets background item 1 and border colour 3, and image b gets ratio item 1 (4:3),
        // so the two saved files differ in what they show.
        click(R.id.fitBackgroundMenu);
        clickItem(R.id.backgroundList, 1);
        click(R.id.fitBorderMenu);
        clickItem(R.id.colorList, 3);
        pager().setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.fitRatioMenu);
        clickItem(R.id.aspectRatioList, 1);
        SavingProgressDialog sheet = save();

        for (ImageFile file : saved()) {
            Bitmap bitmap = decode(file);
            float ratio = bitmap.getWidth() / (float) bitmap.getHeight();
            // File titles begin with the source image's name, which tells the two outputs apart.
            if (file.getTitle().startsWith("a")) {
                assertEquals(1f, ratio, 0.01f);
                // Pixel (2,2) lies in the band above the 400x300 image on its square canvas, so it
                // must be the white background, with its blue channel within 8 of 0xFF, and not
                // the red border.
                assertEquals("white background, not the border, above the image", 0xFF, Color.blue(bitmap.getPixel(2, 2)), 8);
                // The canvas centre falls inside the red image: strong red and little blue.
                int centre = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                assertTrue(Color.red(centre) > 200 && Color.blue(centre) < 60);
            } else {
                assertEquals(4 / 3f, ratio, 0.02f);
            }
        }
        assertTrue(((TextView) sheet.getView().findViewById(R.id.saveImageMessage)).getText().toString().contains(CompatUtils.FIT));
        sheet.getView().findViewById(R.id.showOutputButton).performClick();
        Intent next = shadowOf(fit).getNextStartedActivity();
        assertEquals(OutputActivity.class.getName(), next.getComponent().getClassName());
        // Output type 4 is the fit tab, the same value OutputJobsTest passes to open that tab.
        assertEquals(4, next.getIntExtra("output_type", 0));
    }

    @Test
    public void noThanksAfterTheSaveGoesToTheRatingPrompt() throws Exception {
        // A stored count of 11 is above the threshold, since in HomeJobsTest 10 brings no prompt
        // and 11 does.
        context.getSharedPreferences("rating_pop_up_tracker", 0).edit().putInt("total_compression_to_show_rating_popup", 11).commit();
        // Clearing the events lets index 0 be the first event logged after this point.
        FirebaseAnalytics.EVENTS.clear();
        save().getView().findViewById(R.id.noThanksButton).performClick();
        // No-thanks logs the rating event and starts no activity.
        assertEquals("ShowRatingDialogEvent", FirebaseAnalytics.EVENTS.get(0).first);
        assertNull(shadowOf(fit).getNextStartedActivity());
        for (ImageFile file : saved()) { // saved at once: the page never shown has its picture and its blur too
            Bitmap bitmap = decode(file);
            // A centre pixel other than black means the image was drawn.
            assertTrue(file.getTitle(), bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) != Color.BLACK);
            // Red plus blue above 40 at the corner means a background was painted from the red or
            // blue source instead of being left black.
            assertTrue(file.getTitle(), Color.red(bitmap.getPixel(2, 2)) + Color.blue(bitmap.getPixel(2, 2)) > 40);
        }
    }
}
