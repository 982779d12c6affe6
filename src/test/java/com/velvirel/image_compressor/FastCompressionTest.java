/*
 * Runs the fast-compression screen, TalnoNiaActivity, end to end over a host where AppHost has
 * installed the media provider and bound the compression service. Each test writes noise images
 * with media rows, stores them as chosen, opens the screen, picks an option on one of its three
 * tabs, taps Start and waits until the bound service's progress counts every image. Results are
 * checked on disk in the compressed folder by size, JPEG signature and quantizer, and on the
 * progress sheet, the shared preferences counters, the active notifications and the activity
 * started next. Some tests call the service's progress callback directly to reproduce a run seen
 * from a reopened or recreated screen.
 */
package com.velvirel.image_compressor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static com.velvirel.image_compressor.AppHost.chooseAll;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import app.imagecompressor.ImageCompressorPrefs;
import app.progress.CompressionProgressDialog;
import app.rating.RatingDialog;
import app.rating.RatingTracker;
import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.velvirel.image_compressor.models.CompressionResult;
import com.velvirel.image_compressor.models.ImageCompressionProgress;
import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.tasks.imageCompression.ImageCompressionService;
import com.velvirel.image_compressor.ui.outputWithComparison.activity.OutputWithComparisonActivity;
import com.velvirel.image_compressor.ui.talnoNia.activity.TalnoNiaActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import ui.dialog.CustomSizeDialog;
import ui.dialog.ResolutionInputDialog;
import utils.CompatUtils;

/** Fast compression (issue 8) from TalnoNiaActivity, opened as the picker opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FastCompressionTest {
    /**
     * Input formats for addImage; every output is expected to be a JPEG whatever the input was.
     */
    static final Bitmap.CompressFormat JPEG = Bitmap.CompressFormat.JPEG, PNG = Bitmap.CompressFormat.PNG;
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        AppHost.install();
    }

    /** A noise picture (it doesn't shrink to nothing) of w x h in DCIM/Camera/, with its media row. */
    static File addImage(String name, int w, int h, Bitmap.CompressFormat format) throws IOException {
        // Unlike AppHost.addImage this sets no modification time, and it lets a test write PNG
        // inputs and get the File back to measure or overwrite it.
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name);
        file.getParentFile().mkdirs();
        int[] pixels = new int[w * h];
        // Seeding from the size makes the noise, and so the file size, the same on every run for a
        // given w x h.
        Random random = new Random(w * 31L + h);
        // Each pixel is fully opaque with random RGB, so compression can't shrink the image much
        // and size limits really have to be worked for.
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888).compress(format, 95, out);
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera/");
        row.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        row.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        row.put(MediaStore.Images.Media.MIME_TYPE, format == PNG ? "image/png" : "image/jpeg");
        ApplicationProvider.getApplicationContext().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        return file;
    }

    static void idle() {
        // idleFor advances the looper clock by half a second, so tasks posted with a delay (such
        // as a dialog or list update) also run, which idle() alone would leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static void tap(RecyclerView list, int position) {
        // A holder exists only for laid-out positions, so the list scrolls and idles first,
        // otherwise findViewHolderForAdapterPosition could return null.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps Start and settles until the service has reported every image. */
    static ImageCompressionService startAndWait(View startButton, ImageCompressionService service) throws Exception {
        startButton.performClick();
        // The loop stops once the service has left the foreground and done plus failed reaches the
        // total, or after 600 passes of 50 ms (30 s); settle then runs the posts the finished run
        // left behind.
        for (int i = 0; i < 600 && (service.isForeground || service.progress.getTotalDone()
                + service.progress.getTotalFailed() < service.progress.getTotalToDone()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        AppHost.settle();
        return service;
    }

    /** The files in the app's compressed-output folder, by name. */
    static File[] outputs() {
        File[] files = new File(Environment.getExternalStorageDirectory(), CompatUtils.COMPRESSED).listFiles();
        // listFiles returns null when the folder doesn't exist yet, which this turns into no
        // outputs.
        if (files == null) return new File[0];
        // Files in one folder sort by name, so out[0] is a.jpg before b.jpg.
        Arrays.sort(files);
        return files;
    }

    /** A w x h JPEG whose first luminance quantizer is the one libjpeg writes for this quality. */
    static void assertJpeg(File file, int w, int h, int quality) throws IOException {
        byte[] bytes = Files.readAllBytes(file.toPath());
        android.graphics.BitmapFactory.Options bounds = new android.graphics.BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        // A JPEG starts with the bytes FF D8; any other start is reported as " other".
        boolean jpeg = (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xD8;
        // With w < 0 the expected size is echoed back instead of the decoded one, so only the JPEG
        // check counts; a file that won't decode reads as -1x-1.
        assertEquals(file.getName(), w + "x" + h + " JPEG", (w < 0 ? w + "x" + h : bounds.outWidth + "x"
                + bounds.outHeight) + (jpeg ? " JPEG" : " other"));
        if (quality < 0) return;
        int table = 0;
        while ((bytes[table] & 0xFF) != 0xFF || (bytes[table + 1] & 0xFF) != 0xDB) table++;
        // libjpeg's quality scaling applied to 16, the first entry of the standard luminance
        // table: quality 80 gives scale 40 and (640 + 50) / 100 = 6; quality 50 gives 16; quality
        // 100 gives scale 0, clamped up to 1.
        int scale = quality < 50 ? 5000 / quality : 200 - 2 * quality;
        assertEquals(file.getName() + " quality", Math.max(1, (16 * scale + 50) / 100), bytes[table + 5] & 0xFF);
    }

    /** The notifications shown: id and progress. */
    static String notifications() {
        List<String> shown = new ArrayList<>();
        for (android.service.notification.StatusBarNotification n : ApplicationProvider.getApplicationContext()
                .getSystemService(NotificationManager.class).getActiveNotifications()) {
            // Each entry is "id:progress", so "[]" means no notification is shown.
            shown.add(n.getId() + ":" + n.getNotification().extras.getInt(Notification.EXTRA_PROGRESS));
        }
        return shown.toString();
    }

    private TalnoNiaActivity open() throws InterruptedException {
        TalnoNiaActivity screen = AppHost.start(TalnoNiaActivity.class, new Intent(context, TalnoNiaActivity.class));
        AppHost.settle();
        return screen;
    }

    private static Fragment tab(TalnoNiaActivity screen, int index) {
        ((TabLayout) screen.findViewById(R.id.imageCompressionOptionTabs)).getTabAt(index).select();
        idle();
        // The tab's page fragment is found by the tag "f" plus its index after the tab is selected
        // and the looper has run.
        return screen.getSupportFragmentManager().findFragmentByTag("f" + index);
    }

    private static ImageCompressionService start(TalnoNiaActivity screen) throws Exception {
        // The screen's helper holds the service AppHost bound, so the wait reads the same progress
        // the screen shows.
        return startAndWait(screen.findViewById(R.id.startCompressionButton), screen.compressionServiceHelper.service);
    }

    @Test
    public void listsTheChosenImagesAndThreeOptionTabs() throws Exception {
        addImage("a.jpg", 400, 300, JPEG);
        addImage("b.png", 300, 500, PNG);
        List<ImageFile> images = chooseAll();
        TalnoNiaActivity screen = open();
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.selectedImagesListView)).getAdapter().getItemCount());
        // The info line shows the count and the formatted sum of both chosen images' sizes.
        String total = CompatUtils.formatFileSize(images.get(0).getSizeInBytes() + images.get(1).getSizeInBytes());
        assertEquals(context.getString(R.string.selected_images_info, 2, total), text(screen.getWindow().getDecorView(), R.id.selectedImageInfo));
        TabLayout tabs = screen.findViewById(R.id.imageCompressionOptionTabs);
        assertEquals(Arrays.asList(context.getString(R.string.quality), context.getString(R.string.resolution),
                context.getString(R.string.fixed_file_size)), Arrays.asList(tabs.getTabAt(0).getText().toString(),
                tabs.getTabAt(1).getText().toString(), tabs.getTabAt(2).getText().toString()));
    }

    @Test
    public void presetPercentWritesScaledJpegsAndTheSheetLeadsToTheResults() throws Exception {
        addImage("a.jpg", 400, 300, JPEG);
        addImage("b.png", 300, 500, PNG);
        chooseAll();
        // Starting the rating count at 9 lets two compressions bring it to 11, which the end of
        // the test needs for the dialog.
        new RatingTracker(context).editor.putInt("total_compression_to_show_rating_popup", 9).commit();
        TalnoNiaActivity screen = open();
        ImageCompressionService service = start(screen);
        File[] out = outputs();
        assertEquals("a.jpg b.jpg", out[0].getName() + " " + out[1].getName());
        // The default option scales each side to 90% (400x300 to 360x270) at quality 80, and the
        // PNG input b.png is written as b.jpg.
        assertJpeg(out[0], 360, 270, 80);
        assertJpeg(out[1], 270, 450, 80);
        View sheet = screen.progressDialog.getView();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.compressionDoneLayout).getVisibility());
        assertEquals("2/2", text(sheet, R.id.progressMessage));
        assertTrue(text(sheet, R.id.compressionDoneMessage).startsWith("2 images compressed"));
        // Each compressed image adds one to both the app's compression count and the rating
        // counter.
        assertEquals(2, new ImageCompressorPrefs(context).getCompressionCount());
        assertEquals(11, new RatingTracker(context).prefs.getInt("total_compression_to_show_rating_popup", 0));
        // When the run finishes the service leaves the foreground and its notification is removed.
        assertTrue(shadowOf(service).isForegroundStopped());
        assertEquals("[]", notifications());

        sheet.findViewById(R.id.showOutputButton).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(OutputWithComparisonActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<CompressionResult> results = next.getParcelableArrayListExtra("compression_result");
        assertEquals(2, results.size());
        for (CompressionResult result : results) {
            File file = new File(outputs()[0].getParent(), result.getCompressedImage().getDisplayName());
            // Each result reports the size of the file actually written under its display name.
            assertEquals(file.length(), result.getCompressedImage().getSizeInBytes());
        }
        sheet.findViewById(R.id.noThanksButton).performClick();
        assertTrue("11 compressions: the rating dialog shows", ShadowDialog.getLatestDialog() instanceof RatingDialog);
    }

    @Test
    public void resolutionTabKeepsTheAspectWithThePreCheckedHeightAndTheTappedQuality() throws Exception {
        addImage("a.jpg", 1280, 960, JPEG);
        addImage("b.jpg", 900, 1500, JPEG);
        chooseAll();
        TalnoNiaActivity screen = open();
        View page = tab(screen, 1).getView();
        // Quality option 5 gives quality 50, per the quantizer assertJpeg reads back.
        tap(page.findViewById(R.id.compressionQualityOptions), 5);
        start(screen);
        File[] out = outputs();
        assertEquals(2, out.length);
        // With the pre-checked resolution the short side becomes 720 and the long side scales by
        // the same factor: 1280x960 by 0.75 is 960x720, 900x1500 by 0.8 is 720x1200.
        assertJpeg(out[0], 960, 720, 50);
        assertJpeg(out[1], 720, 1200, 50);
        screen.progressDialog.getView().findViewById(R.id.noThanksButton).performClick();
        // The rating counter starts at zero here, so two compressions are not enough for the
        // dialog.
        assertFalse("2 compressions: no rating dialog", ShadowDialog.getLatestDialog() instanceof RatingDialog);
    }

    @Test
    public void customResolutionDialogLocksTheRatioAndAppliesTheTypedSize() throws Exception {
        addImage("a.jpg", 800, 600, JPEG);
        addImage("b.jpg", 400, 500, JPEG);
        chooseAll();
        TalnoNiaActivity screen = open();
        Fragment page = tab(screen, 1);
        RecyclerView resolutions = page.getView().findViewById(R.id.compressionByResolutionOptions);
        tap(resolutions, 0);
        ResolutionInputDialog dialog = (ResolutionInputDialog) page.getChildFragmentManager().findFragmentByTag("custom_resolution_input");
        View v = dialog.getView();
        // Position 0 is the Custom entry; its dialog opens filled with the first chosen image's
        // size.
        assertEquals("800x600", text(v, R.id.widthField) + "x" + text(v, R.id.heightField));
        ((EditText) v.findViewById(R.id.widthField)).setText("400");
        // With the aspect lock on, width 400 makes the height follow the 800:600 ratio, giving
        // 300.
        assertEquals("300", text(v, R.id.heightField));
        ((EditText) v.findViewById(R.id.heightField)).setText("");
        v.findViewById(R.id.setResolutionButton).performClick();
        idle();
        // With the height emptied, Set leaves the dialog shown.
        assertTrue("an empty field keeps the dialog open", dialog.isAdded());
        ((CheckBox) v.findViewById(R.id.aspectRatioCheckbox)).setChecked(false);
        ((EditText) v.findViewById(R.id.widthField)).setText("500");
        ((EditText) v.findViewById(R.id.heightField)).setText("200");
        v.findViewById(R.id.setResolutionButton).performClick();
        idle();
        assertFalse(dialog.isAdded());
        // Unlocked, the typed 500 x 200 is taken as is and shown in the Custom entry's label.
        assertEquals("Custom (500 x 200)", text(resolutions.findViewHolderForAdapterPosition(0).itemView,
                R.id.compressionByResolutionOptionView));
        start(screen);
        File[] out = outputs();
        assertEquals(2, out.length);
        // The custom size is applied to both images regardless of their own aspect, and this
        // option writes at quality 100.
        assertJpeg(out[0], 500, 200, 100);
        assertJpeg(out[1], 500, 200, 100);
    }

    @Test
    public void customEntryOpensItsDialogAgainOnceASizeIsSet() throws Exception {
        addImage("a.jpg", 800, 600, JPEG);
        chooseAll();
        Fragment page = tab(open(), 1);
        RecyclerView resolutions = page.getView().findViewById(R.id.compressionByResolutionOptions);
        tap(resolutions, 0);
        ResolutionInputDialog dialog = (ResolutionInputDialog) page.getChildFragmentManager().findFragmentByTag("custom_resolution_input");
        ((EditText) dialog.getView().findViewById(R.id.widthField)).setText("400");
        dialog.getView().findViewById(R.id.setResolutionButton).performClick();
        idle();
        tap(resolutions, 0);
        Fragment again = page.getChildFragmentManager().findFragmentByTag("custom_resolution_input");
        assertTrue(again instanceof ResolutionInputDialog && again.isAdded());
        // Tapping Custom after a size was set opens a new dialog instance under the same tag.
        assertNotSame(dialog, again);
    }

    @Test
    public void fixedFileSizeKeepsEachFileWithinTheCustomSize() throws Exception {
        addImage("a.jpg", 800, 600, JPEG);
        addImage("b.png", 600, 800, PNG);
        chooseAll();
        TalnoNiaActivity screen = open();
        Fragment page = tab(screen, 2);
        RecyclerView sizes = page.getView().findViewById(R.id.fixedSizeOptionList);
        tap(sizes, 0);
        // The size dialog is registered under the same tag as the resolution dialog.
        CustomSizeDialog dialog = (CustomSizeDialog) page.getChildFragmentManager().findFragmentByTag("custom_resolution_input");
        ((EditText) dialog.getView().findViewById(R.id.sizeField)).setText("60");
        dialog.getView().findViewById(R.id.setSizeButton).performClick();
        idle();
        // The typed 60 is read as kilobytes and shown with two decimals.
        assertEquals("Custom (60.00 KB)", text(sizes.findViewHolderForAdapterPosition(0).itemView, R.id.fixedSizeOptionView));
        start(screen);
        File[] out = outputs();
        assertEquals(2, out.length);
        for (File file : out) {
            // -1 for all three skips the size and quantizer checks, so only the JPEG signature is
            // asserted; the PNG input is written as JPEG too.
            assertJpeg(file, -1, -1, -1);
            // The limit is 60 * 1024 bytes, and an empty file would not pass.
            assertTrue(file.getName() + " " + file.length(), file.length() > 0 && file.length() <= 60 * 1024);
        }
    }

    @Test
    public void fixedSizeTabAppliesItsPreCheckedSizeOnceShown() throws Exception {
        File input = addImage("a.jpg", 1000, 800, JPEG);
        // The input has to exceed 500 KB for the pre-checked size limit to have anything to do.
        assertTrue(input.length() > 500 * 1024);
        chooseAll();
        TalnoNiaActivity screen = open();
        // The tab is only shown, never tapped, so the limit comes from its pre-checked entry.
        tab(screen, 2);
        start(screen);
        assertTrue(outputs()[0].length() + " bytes", outputs()[0].length() <= 500 * 1024);

        // Deleting the first output makes outputs()[0] the file written by the second run.
        outputs()[0].delete();
        Fragment page = tab(screen, 2);
        RecyclerView sizes = page.getView().findViewById(R.id.fixedSizeOptionList);
        tap(sizes, 2);
        // Entry 2 is chosen first; then Custom is opened and closed without a size, which must
        // leave the 200 KB choice in place.
        tap(sizes, 0);
        ((CustomSizeDialog) page.getChildFragmentManager().findFragmentByTag("custom_resolution_input"))
                .getView().findViewById(R.id.closeButton).performClick();
        // Leaving the tab and showing it again re-applies its current choice before the second
        // start.
        tab(screen, 0);
        tab(screen, 2);
        start(screen);
        assertTrue("a cancelled Custom keeps 200KB: " + outputs()[0].length(), outputs()[0].length() <= 200 * 1024);
    }

    @Test
    public void anUnreadableImageCountsAsFailedAndTheRunStillEnds() throws Exception {
        addImage("a.jpg", 400, 300, JPEG);
        File bad = addImage("b.jpg", 300, 400, JPEG);
        addImage("c.jpg", 200, 100, JPEG);
        chooseAll();
        // The file is overwritten after the choice is stored, so the run still gets three images
        // and one of them can't be decoded.
        Files.write(bad.toPath(), "not a picture".getBytes());
        TalnoNiaActivity screen = open();
        ImageCompressionService service = start(screen);
        // The unreadable image leaves no output while the other two are written.
        assertEquals(Arrays.asList("a.jpg", "c.jpg"), Arrays.asList(outputs()[0].getName(), outputs()[1].getName()));
        assertEquals(1, service.progress.getTotalFailed());
        View sheet = screen.progressDialog.getView();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.compressionDoneLayout).getVisibility());
        // Only the images actually written count as compressions.
        assertEquals(2, new ImageCompressorPrefs(context).getCompressionCount());
        assertEquals("[]", notifications());
    }

    @Test
    public void comingBackWhileARunReportsShowsItsProgressAndNotification() throws Exception {
        addImage("a.jpg", 400, 300, JPEG);
        chooseAll();
        ImageCompressionService service = open().compressionServiceHelper.service;
        // The callback is driven by hand to reproduce a run in progress: 1 of 3 reported, so the
        // notification shows 33 (a third of 100, rounded down).
        service.getProgressCallback().onProgress(new ImageCompressionProgress(1, 0, 3, "", new ArrayList<>()));
        assertEquals("[892:33]", notifications());

        // A second screen opened mid-run picks the progress up from the service and shows it on
        // its sheet at once.
        TalnoNiaActivity again = open();
        View sheet = again.progressDialog.getView();
        assertEquals("1/3", text(sheet, R.id.progressMessage));
        assertEquals(33.3f, ((CircularProgressBar) sheet.findViewById(R.id.circularProgressBar)).getProgress(), 0.1f);
        service.getProgressCallback().onProgress(new ImageCompressionProgress(3, 0, 3, "", new ArrayList<>()));
        // A report covering all 3 images switches the sheet to its done layout and removes the
        // notification.
        AppHost.settle();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.compressionDoneLayout).getVisibility());
        assertEquals("[]", notifications());
    }

    @Test
    public void turningTheScreenWhileARunReportsKeepsOneSheetWithItsProgress() throws Exception {
        addImage("a.jpg", 400, 300, JPEG);
        chooseAll();
        ImageCompressionService service = open().compressionServiceHelper.service;
        service.getProgressCallback().onProgress(new ImageCompressionProgress(1, 0, 3, "", new ArrayList<>()));
        ActivityController<TalnoNiaActivity> controller = Robolectric.buildActivity(TalnoNiaActivity.class,
                new Intent(context, TalnoNiaActivity.class)).setup();
        AppHost.settle();
        // recreate stands in for turning the screen; the progress sheet is kept across it rather
        // than added a second time.
        TalnoNiaActivity turned = controller.recreate().get();
        AppHost.settle();
        assertEquals(1, turned.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CompressionProgressDialog).count());
        assertEquals("1/3", text(turned.progressDialog.getView(), R.id.progressMessage));
    }
}
