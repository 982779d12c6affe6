/*
 * Smoke tests that open every screen from an explicit intent under Robolectric's native graphics,
 * after adding two images to DCIM/Camera. setUp reads those images back through ImageFinder, so
 * tests can build extras from real content URIs. assertOpened checks that the content view has
 * children. It also walks the class chain up to Activity and checks that every field named in
 * INJECTED is non-null and that a Lazy viewModel field resolves.
 */
package com.velvirel.image_compressor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import androidx.test.core.app.ApplicationProvider;
import app.media.ImageFinder;
import com.velvirel.image_compressor.models.CompressionResult;
import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.models.SavedFileAtGallery;
import com.velvirel.image_compressor.ui.fullScreenImage.FullScreenImageActivity;
import com.velvirel.image_compressor.ui.home.HomeActivity;
import com.velvirel.image_compressor.ui.imageCrop.activity.ImageCropActivity;
import com.velvirel.image_compressor.ui.imageFit.activity.ImageFitActivity;
import com.velvirel.image_compressor.ui.imagePicker.activity.ImagePickerActivity;
import com.velvirel.image_compressor.ui.more.activity.AboutAppActivity;
import com.velvirel.image_compressor.ui.more.activity.MoreActivity;
import com.velvirel.image_compressor.ui.output.activity.OutputActivity;
import com.velvirel.image_compressor.ui.output.activity.OutputDetailsActivity;
import com.velvirel.image_compressor.ui.outputWithComparison.activity.OutputWithComparisonActivity;
import com.velvirel.image_compressor.ui.premiumApp.activity.PremiumAppActivity;
import com.velvirel.image_compressor.ui.talnoNia.activity.TalnoNiaActivity;
import com.velvirel.image_compressor.ui.velneRa.activity.VelneRaActivity;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Lazy;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Each screen opens from the intent the app itself sends, shows its layout and has the fields
 *  that injection sets. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {
    /**
     * A screen that lacks one of these fields still passes; only a field that is present but null
     * fails.
     */
    private static final List<String> INJECTED = Arrays.asList("activityNavigator", "dialogHelper",
            "ratingDialogShowingTask", "compressionServiceHelper", "permissionHelper", "imageHelper");
    private final Context context = ApplicationProvider.getApplicationContext();
    private List<ImageFile> images;

    @Before
    public void setUp() throws Exception {
        AppHost.install();
        AppHost.addImage("DCIM/Camera/", "a.jpg", 400, 300, Color.RED);
        AppHost.addImage("DCIM/Camera/", "b.jpg", 200, 500, Color.BLUE);
        // The size check of 2 guards the index 0 and 1 lookups in outputScreensOpen.
        images = new ImageFinder(context).queryImages(null);
        assertEquals(2, images.size());
    }

    private static void assertOpened(Activity activity) throws Exception {
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(activity.getClass().getSimpleName() + " shows its layout", content.getChildCount() > 0);
        // getDeclaredFields returns only the class's own fields, so each superclass is scanned
        // too; the walk stops at Activity, so framework fields are never read.
        for (Class<?> c = activity.getClass(); c != Activity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (INJECTED.contains(field.getName())) {
                    field.setAccessible(true);
                    assertNotNull(c.getSimpleName() + "." + field.getName(), field.get(activity));
                }
                // Only a field typed as Lazy is forced. getValue builds the view model, so a view
                // model that cannot be created fails the test here.
                if (field.getName().equals("viewModel") && Lazy.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    assertNotNull(c.getSimpleName() + " view model", ((Lazy<?>) field.get(activity)).getValue());
                }
            }
        }
    }

    private Intent intent(Class<?> screen) {
        return new Intent(context, screen);
    }

    @Test
    public void homeOpensFromTheLauncher() throws Exception {
        Activity home = AppHost.launch();
        assertTrue(home instanceof HomeActivity);
        assertOpened(home);
    }

    @Test
    public void pickerOpensForEachTool() throws Exception {
        // Each of the four tool actions opens its own picker instance.
        for (String action : new String[]{"fast_compression", "advance_compression", "image_crop", "image_fit"}) {
            assertOpened(AppHost.start(ImagePickerActivity.class, intent(ImagePickerActivity.class).setAction(action)));
        }
    }

    @Test
    public void toolScreensOpenWithTheChosenImages() throws Exception {
        // The tool screens are opened only after AppHost.chooseAll(), since they open with the
        // chosen images.
        AppHost.chooseAll();
        assertOpened(AppHost.start(TalnoNiaActivity.class, intent(TalnoNiaActivity.class)));
        assertOpened(AppHost.start(VelneRaActivity.class, intent(VelneRaActivity.class)));
        assertOpened(AppHost.start(ImageCropActivity.class, intent(ImageCropActivity.class)));
        assertOpened(AppHost.start(ImageFitActivity.class, intent(ImageFitActivity.class)));
    }

    @Test
    public void outputScreensOpen() throws Exception {
        String uri = images.get(0).getUriString();
        // Output type 1 is the same value the output details intent uses below.
        assertOpened(AppHost.start(OutputActivity.class, intent(OutputActivity.class).putExtra("output_type", 1)));
        assertOpened(AppHost.start(OutputDetailsActivity.class, intent(OutputDetailsActivity.class)
                .putExtra("image_uri_string", uri).putExtra("image_position", 0).putExtra("output_type", 1)));
        assertOpened(AppHost.start(FullScreenImageActivity.class, intent(FullScreenImageActivity.class)
                .putExtra("image_uri_string", uri)));
        ImageFile input = images.get(0);
        // One result pairs image index 0 as input with image index 1's URI as the saved output;
        // 200x500 matches b.jpg as added in setUp.
        ArrayList<CompressionResult> results = new ArrayList<>();
        results.add(new CompressionResult(input, new SavedFileAtGallery(input.getTitle(), input.getRelativePath(),
                images.get(1).getUriString(), 200, 500, images.get(1).getSizeInBytes(), 0)));
        assertOpened(AppHost.start(OutputWithComparisonActivity.class, intent(OutputWithComparisonActivity.class)
                .putParcelableArrayListExtra("compression_result", results)));
    }

    @Test
    public void moreAboutAndPremiumOpen() throws Exception {
        // These screens take no extras.
        assertOpened(AppHost.start(MoreActivity.class, intent(MoreActivity.class)));
        assertOpened(AppHost.start(AboutAppActivity.class, intent(AboutAppActivity.class)));
        assertOpened(AppHost.start(PremiumAppActivity.class, intent(PremiumAppActivity.class)));
    }
}
