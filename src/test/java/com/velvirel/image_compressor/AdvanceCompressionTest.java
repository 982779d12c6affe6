/*
 * Robolectric tests of the advance compression screen. Each test starts with two picked images,
 * a.jpg at 800x600 and b.png at 300x500, and the screen opened and settled with a.jpg selected.
 * The tests check that the details follow the selected image and that seek bars and size fields
 * store settings per image. They also check that apply-to-all copies and unticking resets, that
 * the resolution sheet sets a percent size, and that compression writes each image with its own
 * settings. A final test checks that a recreated screen keeps one progress sheet.
 */
package com.velvirel.image_compressor;

import static com.velvirel.image_compressor.FastCompressionTest.JPEG;
import static com.velvirel.image_compressor.FastCompressionTest.PNG;
import static com.velvirel.image_compressor.FastCompressionTest.addImage;
import static com.velvirel.image_compressor.FastCompressionTest.assertJpeg;
import static com.velvirel.image_compressor.AppHost.chooseAll;
import static com.velvirel.image_compressor.FastCompressionTest.idle;
import static com.velvirel.image_compressor.FastCompressionTest.outputs;
import static com.velvirel.image_compressor.FastCompressionTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import app.progress.CompressionProgressDialog;
import app.rating.RatingDialog;
import app.ui.resolution.ResolutionOptionFragment;
import com.velvirel.image_compressor.models.CompressionResult;
import com.velvirel.image_compressor.models.ImageCompressionProgress;
import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.tasks.imageCompression.ImageCompressionService;
import com.velvirel.image_compressor.ui.outputWithComparison.activity.OutputWithComparisonActivity;
import com.velvirel.image_compressor.ui.velneRa.activity.VelneRaActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import utils.CompatUtils;

/** Advance compression (issue 9) from VelneRaActivity, opened as the picker opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdvanceCompressionTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private VelneRaActivity screen;
    /** Strip positions of a.jpg (800x600) and b.png (300x500). */
    private int a, b;

    /**
     * Strip order follows whatever chooseAll returns, so a and b are found by title rather than
     * assumed. If a.jpg is not first it is tapped, so every test begins with a.jpg selected.
     */
    @Before
    public void setUp() throws Exception {
        AppHost.install();
        addImage("a.jpg", 800, 600, JPEG);
        addImage("b.png", 300, 500, PNG);
        List<ImageFile> images = chooseAll();
        a = images.get(0).getTitle().equals("a.jpg") ? 0 : 1;
        b = 1 - a;
        screen = AppHost.start(VelneRaActivity.class, new Intent(context, VelneRaActivity.class));
        AppHost.settle();
        if (a != 0) pick(a);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Selects an image by tapping its position in the selected-images strip.
     */
    private void pick(int position) {
        tap(screen.findViewById(R.id.selectedImagesListView), position);
    }

    /**
     * setProgress reports to the listener with fromUser false, so the listener is then called
     * directly with true, as a drag would report it.
     */
    private static void drag(SeekBar bar, int value) {
        bar.setProgress(value);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, value, true);
    }

    /**
     * The field is focused before its text is set, as when a user types into it.
     */
    private void type(int field, String value) {
        EditText edit = screen.findViewById(field);
        edit.requestFocus();
        edit.setText(value);
    }

    /** The selected image's settings as shown: quality, resolution, width x height. */
    private String shown() {
        return text(R.id.imageQualityValue) + " " + text(R.id.imageResolutionValue) + " "
                + text(R.id.widthField) + "x" + text(R.id.heightField);
    }

    /**
     * a.jpg is selected, so the label reads (a+1)/2. Untouched settings show 100% quality, 100%
     * resolution and the original size, with the ratio box ticked.
     */
    @Test
    public void showsTheSelectedImageDetailsAndAnotherOnTap() throws Exception {
        ImageFile first = screen.getViewModel().findSelectedImage();
        assertEquals("a.jpg", first.getTitle());
        assertEquals(context.getString(R.string.selected_image, (a + 1) + "/2"), text(R.id.selectedImageView));
        assertEquals(context.getString(R.string.size_value, CompatUtils.formatFileSize(first.getSizeInBytes())), text(R.id.imageSizeView));
        assertEquals(context.getString(R.string.resolution_value, "800x600"), text(R.id.imageResolutionView));
        assertEquals("100% 100% 800x600", shown());
        assertTrue(((CheckBox) screen.findViewById(R.id.aspectRatioCheckbox)).isChecked());
        pick(b);
        assertEquals(context.getString(R.string.selected_image, (b + 1) + "/2"), text(R.id.selectedImageView));
        assertEquals(context.getString(R.string.resolution_value, "300x500"), text(R.id.imageResolutionView));
        assertEquals("100% 100% 300x500", shown());
    }

    @Test
    public void seekBarsSetTheImageAndApplyToAllCopiesThemOrResetsTheOthers() throws Exception {
        drag(screen.findViewById(R.id.imageQualitySeekbar), 40);
        drag(screen.findViewById(R.id.imageResolutionSeekbar), 50);
        // 50% of 800x600 is 400x300, so the resolution percent drives the width and height fields.
        assertEquals("40% 50% 400x300", shown());
        pick(b);
        // Settings stay with a.jpg; b.png still shows its defaults.
        assertEquals("100% 100% 300x500", shown());
        pick(a);
        // Ticking apply-to-all while a.jpg is selected copies 40% and 50% to b.png, and 50% of
        // 300x500 gives 150x250.
        screen.findViewById(R.id.applyToAllCheckbox).performClick();
        pick(b);
        assertEquals("40% 50% 150x250", shown());
        // With the box still ticked, a change made on b.png also reaches a.jpg, which shows 70%
        // with its own 400x300.
        drag(screen.findViewById(R.id.imageQualitySeekbar), 70);
        pick(a);
        assertEquals("70% 50% 400x300", shown());
        // Unticking with a.jpg selected keeps a.jpg's settings and puts b.png back to its
        // defaults.
        screen.findViewById(R.id.applyToAllCheckbox).performClick();
        pick(b);
        assertEquals("unticking resets the images not selected", "100% 100% 300x500", shown());
    }

    @Test
    public void widthAndHeightFollowTheRatioOnlyWithTheAspectBoxTicked() throws Exception {
        // With the ratio box ticked, a width of 400 on 800x600 gives a height of 400*600/800 =
        // 300, and the image stores 50% resolution.
        type(R.id.widthField, "400");
        assertEquals("300", text(R.id.heightField));
        ImageFile image = screen.getViewModel().findSelectedImage();
        assertEquals("400x300 50", image.getCompressedWidth() + "x" + image.getCompressedHeight() + " " + image.getCompressedResolution());
        // Once unticked, each field keeps what was typed, so height 100 and then width 500 stay
        // 500x100 on screen and on the image.
        screen.findViewById(R.id.aspectRatioCheckbox).performClick();
        assertFalse(image.getMaintainAspectRatio());
        type(R.id.heightField, "100");
        type(R.id.widthField, "500");
        assertEquals("500x100", text(R.id.widthField) + "x" + text(R.id.heightField));
        assertEquals("500x100", image.getCompressedWidth() + "x" + image.getCompressedHeight());
        pick(b);
        ImageFile other = screen.getViewModel().findSelectedImage();
        // Filling the fields for b.png leaves b.png's stored size at its original 300x500.
        assertEquals("showing another image stores no size", "300x500 300x500", text(R.id.widthField) + "x"
                + text(R.id.heightField) + " " + other.getCompressedWidth() + "x" + other.getCompressedHeight());
    }

    @Test
    public void resolutionSheetListsPercentSizesAndSetsTheChosenOne() throws Exception {
        // The sheet is looked up by its tag after idle(), once the fragment has been added.
        screen.findViewById(R.id.resolutionOptionView).performClick();
        idle();
        ResolutionOptionFragment sheet = (ResolutionOptionFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("image_resolution_option");
        RecyclerView list = sheet.getView().findViewById(R.id.imageResolutionOptionList);
        // Seven entries are listed. Tapping position 6 closes the sheet and sets a.jpg to 50%,
        // 400x300, while quality stays at 100%.
        assertEquals(7, list.getAdapter().getItemCount());
        tap(list, 6);
        assertFalse(sheet.isAdded());
        assertEquals("400x300", text(R.id.resolutionOptionView));
        assertEquals("100% 50% 400x300", shown());
    }

    @Test
    public void startWritesEachImageWithItsOwnSettings() throws Exception {
        // a.jpg gets quality 40 at 50% and b.png quality 70 at full size. The outputs are checked
        // in that order, as 400x300 at 40 and 300x500 at 70.
        drag(screen.findViewById(R.id.imageQualitySeekbar), 40);
        drag(screen.findViewById(R.id.imageResolutionSeekbar), 50);
        pick(b);
        drag(screen.findViewById(R.id.imageQualitySeekbar), 70);
        FastCompressionTest.startAndWait(screen.findViewById(R.id.startCompressionButton), screen.compressionServiceHelper.service);
        File[] out = outputs();
        assertEquals(2, out.length);
        assertJpeg(out[0], 400, 300, 40);
        assertJpeg(out[1], 300, 500, 70);
        // After the run the sheet shows its done layout, and its output button starts
        // OutputWithComparisonActivity with both results in the compression_result extra.
        View sheet = screen.progressDialog.getView();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.compressionDoneLayout).getVisibility());
        sheet.findViewById(R.id.showOutputButton).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(OutputWithComparisonActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<CompressionResult> results = next.getParcelableArrayListExtra("compression_result");
        assertEquals(2, results.size());
        // Declining after only two compressions must not bring up the rating dialog.
        sheet.findViewById(R.id.noThanksButton).performClick();
        assertFalse("2 compressions: no rating dialog", ShadowDialog.getLatestDialog() instanceof RatingDialog);
    }

    @Test
    public void turningTheScreenWhileARunReportsKeepsOneSheetWithItsProgress() throws Exception {
        // Progress 1 of 3 goes through the service callback before a second screen is built and
        // recreated, as on rotation.
        ImageCompressionService service = screen.compressionServiceHelper.service;
        service.getProgressCallback().onProgress(new ImageCompressionProgress(1, 0, 3, "", new ArrayList<>()));
        ActivityController<VelneRaActivity> controller = Robolectric.buildActivity(VelneRaActivity.class,
                new Intent(context, VelneRaActivity.class)).setup();
        AppHost.settle();
        VelneRaActivity turned = controller.recreate().get();
        AppHost.settle();
        // Exactly one progress sheet survives recreation, and it still shows 1/3.
        assertEquals(1, turned.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CompressionProgressDialog).count());
        assertEquals("1/3", ((TextView) turned.progressDialog.getView().findViewById(R.id.progressMessage)).getText().toString());
    }
}
