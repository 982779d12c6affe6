/*
 * Drives the image picker under Robolectric against a gallery of eight seeded images. It checks
 * what each tab lists, how taps and folder checkboxes change one shared selection, and where the
 * Next button leads. setUp gives every image a fixed size and modification time, so each expected
 * order below follows from those times. Helpers find pages by fragment tag, read adapter lists and
 * cell views, and route every interaction through tap, which clicks and then pumps the main looper
 * until a condition holds. The rotation tests keep an ActivityController so the same picker can be
 * recreated and checked again.
 */
package com.velvirel.image_compressor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import app.imagecompressor.SelectedImagesStore;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.models.ImageFolder;
import com.velvirel.image_compressor.ui.fullScreenImage.FullScreenImageActivity;
import com.velvirel.image_compressor.ui.imageCrop.activity.ImageCropActivity;
import com.velvirel.image_compressor.ui.imageFit.activity.ImageFitActivity;
import com.velvirel.image_compressor.ui.imagePicker.activity.ImagePickerActivity;
import com.velvirel.image_compressor.ui.premiumApp.activity.PremiumAppActivity;
import com.velvirel.image_compressor.ui.talnoNia.activity.TalnoNiaActivity;
import com.velvirel.image_compressor.ui.velneRa.activity.VelneRaActivity;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import ui.imagePicker.adapter.ImageFolderAdapter;
import ui.imagePicker.adapter.ImageFileAdapter;
import utils.CompatUtils;

/** Issue 7: the image picker, opened with the intent Home sends, browsing, selecting and going on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickerJobsTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * Maps each short name given to add, such as "c2", to the content URI string the gallery
     * returned, so expectations can be written by name.
     */
    private final Map<String, String> uri = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        AppHost.install();
        // Clears the recorded analytics events so the upgrade-dialog test sees only events from
        // its own run.
        FirebaseAnalytics.EVENTS.clear();
        // Sorted newest first, the times give out 100, c2 90, s1 80, c4 70, d1 60, c1 50, c3 20,
        // s2 10; the tests expect every one but out, in that order.
        add("DCIM/Camera/", "c1", 400, 300, 50);
        add("DCIM/Camera/", "c2", 300, 400, 90);
        add("DCIM/Camera/", "c3", 200, 100, 20);
        add("DCIM/Camera/", "c4", 100, 200, 70);
        add("Pictures/Screenshots/", "s1", 120, 240, 80);
        add("Pictures/Screenshots/", "s2", 240, 120, 10);
        add("Download/", "d1", 160, 160, 60);
        // The newest image, in the CompatUtils.COMPRESSED folder, appears in no expected grid, and
        // the folder list is expected to hold three rows, not four.
        add(CompatUtils.COMPRESSED, "out", 100, 100, 100);
    }

    /** A gallery image with its modification time (seconds). */
    private void add(String folder, String name, int w, int h, long date) throws Exception {
        // The fill is derived from the size, e.g. c3 at 200 x 100 gets rgb(200, 100, 90), so
        // images also differ in pixels.
        Uri image = AppHost.addImage(folder, name + ".jpg", w, h, Color.rgb(w % 256, h % 256, 90));
        ContentValues row = new ContentValues();
        // Setting the time after insertion lets the test decide the order; the value is in
        // seconds, as MediaStore keeps DATE_MODIFIED.
        row.put(MediaStore.Images.Media.DATE_MODIFIED, date);
        context.getContentResolver().update(image, row, null, null);
        uri.put(name, image.toString());
    }

    private List<String> uris(String... names) {
        // Keeps the order of the names given, so the result compares directly with an adapter's
        // list or the stored selection; an unknown name yields null.
        return Arrays.stream(names).map(uri::get).collect(Collectors.toList());
    }

    private ImagePickerActivity open(String action) throws Exception {
        // The action decides which tool Next opens later; the wait is needed because the gallery
        // loads off the main thread.
        ImagePickerActivity picker = AppHost.start(ImagePickerActivity.class,
                new Intent(context, ImagePickerActivity.class).setAction(action));
        until(() -> !shown(grid(picker, false)).isEmpty());
        return picker;
    }

    /** The picker as open(action) leaves it, with its controller to rotate it by. */
    private ActivityController<ImagePickerActivity> controller(String action) throws Exception {
        // setup() runs create, start, resume and visible; unlike open, the controller is returned
        // so recreate() can simulate a configuration change.
        ActivityController<ImagePickerActivity> controller = Robolectric.buildActivity(ImagePickerActivity.class,
                new Intent(context, ImagePickerActivity.class).setAction(action)).setup();
        until(() -> !shown(grid(controller.get(), false)).isEmpty());
        return controller;
    }

    /** Main-thread work and the frames (layout, rebinding) that follow it. */
    private static void settle() {
        // Five 100 ms steps, 500 ms of virtual time, let posted work and the layout passes it
        // triggers run before views are read.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Runs the main looper until what a background load posts has arrived (or 5 s have passed). */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // The loop never fails by itself: a condition that never holds surfaces as the next
        // assertion failing after 200 rounds.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Conditions read pages, views and adapters that may not exist yet; the runtime
            // exceptions this gives, such as a null page or a missing view holder, count as "not
            // yet".
            try {
                if (done.getAsBoolean()) {
                    break;
                }
            } catch (RuntimeException notYet) {
                // the page or list is not there yet
            }
            // Idling the looper only advances the main thread's virtual clock, so a short real
            // sleep lets the background gallery load progress.
            Thread.sleep(25);
        }
        // Settling even after success lets the rebinding and layout that follow the awaited change
        // finish.
        settle();
    }

    private static void tap(View view) throws InterruptedException {
        tap(view, () -> true);
    }

    private static void tap(View view, BooleanSupplier done) throws InterruptedException {
        // performClick returns false when the view has no click listener, so a tap on a dead view
        // fails here instead of doing nothing.
        assertTrue(view.performClick());
        until(done);
    }

    private static void showFolders(ImagePickerActivity picker) throws InterruptedException {
        // Tab 1 is "Image folders"; the wait ends once its list has rows.
        tap(((TabLayout) picker.findViewById(R.id.filePickerTabs)).getTabAt(1).view,
                () -> folderList(picker).getAdapter().getItemCount() > 0);
    }

    /** Back to "All images", once the selection has been pushed into its grid (done). */
    private static RecyclerView showAll(ImagePickerActivity picker, BooleanSupplier done) throws InterruptedException {
        // The caller's condition covers a grid still showing a stale selection after the switch,
        // as in Job 3, which waits for c2, deselected in Camera, to read unselected.
        tap(((TabLayout) picker.findViewById(R.id.filePickerTabs)).getTabAt(0).view, done);
        return grid(picker, false);
    }

    private static RecyclerView openFolder(ImagePickerActivity picker, String title) throws InterruptedException {
        // The wait ends once the folder's nested grid has images in its adapter.
        tap(folderRow(folderList(picker), title), () -> !shown(grid(picker, true)).isEmpty());
        return grid(picker, true);
    }

    private static void next(ImagePickerActivity picker) throws InterruptedException {
        // A successful Next ends with the picker finishing; the upgrade-dialog cases use plain
        // tap, since the picker stays open there.
        tap(picker.findViewById(R.id.nextButton), picker::isFinishing);
    }

    /** Page 0's grid, or (folder) the grid of the folder opened on page 1. */
    private static RecyclerView grid(ImagePickerActivity picker, boolean folder) {
        // Before a page exists this lookup gives null and the next call throws, which until treats
        // as "not yet".
        Fragment page = picker.getSupportFragmentManager().findFragmentByTag(folder ? "f1" : "f0");
        if (folder) {
            // An opened folder's grid is a child fragment of the folder page; with no folder open
            // this is null and the lookup fails.
            page = page.getChildFragmentManager().findFragmentByTag("image_files_from_folder");
        }
        return page.requireView().findViewById(R.id.imageGridView);
    }

    private static List<String> shown(RecyclerView grid) {
        // Reads the adapter's list, not the cells, so rows not laid out still count and the order
        // is the adapter's.
        return ((ImageFileAdapter) grid.getAdapter()).images.stream().map(ImageFile::getUriString)
                .collect(Collectors.toList());
    }

    private static View cell(RecyclerView list, int position) {
        // Only laid-out rows have a view holder; any other position gives null and a
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean selected(RecyclerView grid, int position) {
        // Reads the overlay the user sees, so a cell not yet rebound after a change still shows
        // its old state.
        return cell(grid, position).findViewById(R.id.selectionOverlay).getVisibility() == View.VISIBLE;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static RecyclerView folderList(ImagePickerActivity picker) {
        return picker.getSupportFragmentManager().findFragmentByTag("f1").requireView()
                .findViewById(R.id.imageFolderListView);
    }

    private static View folderRow(RecyclerView folders, String title) {
        // The title's position in the adapter list locates the cell, so titles must be unique and
        // the row laid out.
        List<ImageFolder> rows = ((ImageFolderAdapter) folders.getAdapter()).folders;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getTitle().equals(title)) {
                return cell(folders, i);
            }
        }
        throw new AssertionError("no folder " + title);
    }

    private static String bar(ImagePickerActivity picker) {
        // Gives the counter, such as "(6/5)" for six picked against a limit of five, only while
        // the bar is visible; "" stands for a hidden bar.
        return picker.findViewById(R.id.compressionButton).getVisibility() == View.VISIBLE
                ? ((TextView) picker.findViewById(R.id.closeCompressButton)).getText().toString() : "";
    }

    private List<String> stored() {
        List<ImageFile> images = new SelectedImagesStore(context).getSelectedImages();
        // A null list, meaning Next never stored anything, is passed on as null so tests can tell
        // it apart from an empty selection.
        return images == null ? null : images.stream().map(ImageFile::getUriString).collect(Collectors.toList());
    }

    // Job 1
    @Test
    public void allImagesTabShowsEveryGalleryImageNewestFirstWithSizeAndDimensions() throws Exception {
        ImagePickerActivity picker = open("fast_compression");
        TabLayout tabs = picker.findViewById(R.id.filePickerTabs);
        assertEquals("All images", tabs.getTabAt(0).getText().toString());
        assertEquals("Image folders", tabs.getTabAt(1).getText().toString());
        RecyclerView grid = grid(picker, false);
        assertEquals(uris("c2", "s1", "c4", "d1", "c1", "c3", "s2"), shown(grid));
        File c2 = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/c2.jpg");
        // Formatting the file's length on disk with the same helper keeps the check independent of
        // the JPEG's exact byte count.
        assertEquals(CompatUtils.formatFileSize(c2.length()), text(cell(grid, 0), R.id.fileSizeView));
        assertEquals("300 x 400", text(cell(grid, 0), R.id.fileDimensionView));
        assertEquals("120 x 240", text(cell(grid, 1), R.id.fileDimensionView));
        assertFalse(selected(grid, 0));
        assertEquals("", bar(picker));
    }

    // Job 2
    @Test
    public void folderTabListsFoldersAndOpensOneKeepingTheSelection() throws Exception {
        ImagePickerActivity picker = open("advance_compression");
        // Picks c2 before leaving the tab, so the folder grid can show that the selection carried
        // over.
        tap(cell(grid(picker, false), 0));
        showFolders(picker);
        RecyclerView folders = folderList(picker);
        List<ImageFolder> rows = ((ImageFolderAdapter) folders.getAdapter()).folders;
        assertEquals(3, rows.size());
        View camera = folderRow(folders, "Camera");
        assertEquals("DCIM/Camera/", text(camera, R.id.folderPathView));
        assertEquals("4 images", text(camera, R.id.folderTotalImageView));
        assertEquals("1 image", text(folderRow(folders, "Download"), R.id.folderTotalImageView));
        // A folder's cover is its newest image: c2 at 90 beats c4 at 70, c1 at 50 and c3 at 20.
        assertEquals(uri.get("c2"), rows.stream().filter(f -> f.getTitle().equals("Camera")).findFirst().get()
                .getUriString());

        RecyclerView grid = openFolder(picker, "Camera");
        assertEquals(uris("c2", "c4", "c1", "c3"), shown(grid));
        assertTrue(selected(grid, 0));
        assertFalse(selected(grid, 1));

        // The first Back only closes the open folder; the second finishes the picker.
        picker.onBackPressed();
        settle();
        assertNull(picker.getSupportFragmentManager().findFragmentByTag("f1").getChildFragmentManager()
                .findFragmentByTag("image_files_from_folder"));
        assertTrue(folderList(picker).isShown());
        assertFalse(picker.isFinishing());
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
    }

    // Job 3
    @Test
    public void tappingImagesSelectsByImageWithTheFreeLimitShownAcrossTabs() throws Exception {
        ImagePickerActivity picker = open("fast_compression");
        RecyclerView all = grid(picker, false);
        // Six taps on c2, s1, c4, d1, c1 and c3 go one past the free limit of five.
        for (int i = 0; i < 6; i++) {
            tap(cell(all, i));
        }
        assertTrue(selected(all, 5));
        assertEquals("(6/5)", bar(picker));
        int red = ContextCompat.getColor(picker, R.color.red_warning);
        assertEquals(red, ((ColorDrawable) picker.findViewById(R.id.compressionButton).getBackground()).getColor());
        // Untapping c3 drops back to the limit, and the bar turns from red to the primary color.
        tap(cell(all, 5));
        assertFalse(selected(all, 5));
        assertEquals("(5/5)", bar(picker));
        assertEquals(ContextCompat.getColor(picker, R.color.colorPrimary),
                ((ColorDrawable) picker.findViewById(R.id.compressionButton).getBackground()).getColor());

        // c2 was picked on "All images"; the Camera folder lists its own copies of c2 and c3.
        showFolders(picker);
        RecyclerView camera = openFolder(picker, "Camera");
        // Position 0 here is c2, already picked, so this deselects it: 5 becomes 4; position 3 is
        // c3, bringing it back to 5.
        tap(cell(camera, 0));
        assertEquals("(4/5)", bar(picker));
        tap(cell(camera, 3));
        assertEquals("(5/5)", bar(picker));
        all = showAll(picker, () -> !selected(grid(picker, false), 0));
        assertFalse(selected(all, 0));
        assertTrue(selected(all, 5));

        next(picker);
        // Selection order, not list order: c3, picked last, follows c1.
        assertEquals(uris("s1", "c4", "d1", "c1", "c3"), stored());
    }

    // Job 4
    @Test
    public void folderCheckboxSelectsAndDeselectsAllItsImages() throws Exception {
        ImagePickerActivity picker = open("image_crop");
        tap(cell(grid(picker, false), 0));
        showFolders(picker);
        View box = folderRow(folderList(picker), "Camera").findViewById(R.id.selectFolderCheckbox);
        // c2 is already picked, so checking Camera adds only c4, c1 and c3; a duplicate entry
        // would read (5/5).
        tap(box, () -> bar(picker).equals("(4/5)"));
        assertEquals("(4/5)", bar(picker));
        RecyclerView all = showAll(picker, () -> selected(grid(picker, false), 5));
        // Camera's images sit at positions 0, 2, 4 and 5 of "All images"; s1 at 1 stays unpicked.
        assertTrue(selected(all, 0) && selected(all, 2) && selected(all, 4) && selected(all, 5));
        assertFalse(selected(all, 1));

        showFolders(picker);
        // Unchecking removes all four Camera images, c2 from the other tab included, so the bar
        // hides.
        tap(folderRow(folderList(picker), "Camera").findViewById(R.id.selectFolderCheckbox), () -> bar(picker).isEmpty());
        assertEquals("", bar(picker));
        tap(folderRow(folderList(picker), "Camera").findViewById(R.id.selectFolderCheckbox),
                () -> !bar(picker).isEmpty());
        next(picker);
        // Checking again stores the folder's images in its newest-first order.
        assertEquals(uris("c2", "c4", "c1", "c3"), stored());
    }

    // Job 5
    @Test
    public void fullScreenIconOpensThatImage() throws Exception {
        ImagePickerActivity picker = open("fast_compression");
        // Position 1 is s1; the icon opens it full screen without changing the selection, as the
        // empty bar shows.
        tap(cell(grid(picker, false), 1).findViewById(R.id.fullScreenIcon));
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(FullScreenImageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(uri.get("s1"), next.getStringExtra("image_uri_string"));
        assertEquals("", bar(picker));
    }

    // Job 6
    @Test
    public void clearSelectionEmptiesItEverywhereAndHidesTheBar() throws Exception {
        ImagePickerActivity picker = open("fast_compression");
        showFolders(picker);
        tap(folderRow(folderList(picker), "Camera").findViewById(R.id.selectFolderCheckbox),
                () -> bar(picker).equals("(4/5)"));
        // Four Camera images plus d1 from Download reach the limit of five.
        RecyclerView download = openFolder(picker, "Download");
        tap(cell(download, 0));
        assertEquals("(5/5)", bar(picker));
        tap(picker.findViewById(R.id.closeCompressButton));
        assertEquals("", bar(picker));
        assertFalse(selected(download, 0));
        picker.onBackPressed();
        settle();
        // The folder checkbox is cleared along with the selection it stood for.
        assertFalse(((CheckBox) folderRow(folderList(picker), "Camera").findViewById(R.id.selectFolderCheckbox))
                .isChecked());
        RecyclerView all = showAll(picker, () -> !selected(grid(picker, false), 0));
        // Positions 2, 3 and 4 hold c4, d1 and c1, all picked before the clear.
        assertFalse(selected(all, 2) || selected(all, 3) || selected(all, 4));
        // A pick after clearing starts from nothing, so only c4 is stored.
        tap(cell(all, 2));
        next(picker);
        assertEquals(uris("c4"), stored());
    }

    // Job 7
    @Test
    public void nextStoresTheSelectionAndOpensTheToolForTheAction() throws Exception {
        // Map.of gives no iteration order, and no round relies on one.
        Map<String, Class<?>> tools = Map.of("fast_compression", TalnoNiaActivity.class,
                "advance_compression", VelneRaActivity.class, "image_crop", ImageCropActivity.class,
                "image_fit", ImageFitActivity.class);
        for (Map.Entry<String, Class<?>> tool : tools.entrySet()) {
            // Wiping the store each round makes the final check see only what this round's Next
            // saved.
            new SelectedImagesStore(context).prefs.edit().clear().commit();
            ImagePickerActivity picker = open(tool.getKey());
            RecyclerView all = grid(picker, false);
            for (int i = 0; i < 5; i++) {
                tap(cell(all, i));
            }
            next(picker);
            // The action is the failure message, naming which one opened the wrong tool.
            assertEquals(tool.getKey(), tool.getValue().getName(),
                    shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
            assertTrue(picker.isFinishing());
            // The first five cells newest first; five is within the limit, so no dialog
            // intervenes.
            assertEquals(uris("c2", "s1", "c4", "d1", "c1"), stored());
        }
    }

    // Job 7: the free limit
    @Test
    public void unpaidUserPastFiveGetsTheUpgradeDialogAndGoesNoFurther() throws Exception {
        ImagePickerActivity picker = open("fast_compression");
        RecyclerView all = grid(picker, false);
        for (int i = 0; i < 6; i++) {
            tap(cell(all, i));
        }
        // Plain tap, not next, because with six picked the picker must not finish.
        tap(picker.findViewById(R.id.nextButton));
        DialogFragment dialog = (DialogFragment) picker.getSupportFragmentManager()
                .findFragmentByTag("upgrade_to_premium_dialog");
        assertTrue(dialog.getDialog().isShowing());
        assertTrue(FirebaseAnalytics.EVENTS.stream().anyMatch(e -> e.first.equals("showUpgradeDialog")));
        // Declining only removes the dialog: no activity, no finish, nothing stored.
        tap(dialog.requireView().findViewById(R.id.noThanksButton));
        assertNull(picker.getSupportFragmentManager().findFragmentByTag("upgrade_to_premium_dialog"));
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertFalse(picker.isFinishing());
        assertNull(stored());

        tap(picker.findViewById(R.id.nextButton));
        dialog = (DialogFragment) picker.getSupportFragmentManager().findFragmentByTag("upgrade_to_premium_dialog");
        // Upgrading just opens the premium screen; the selection stays unsaved, the user unpaid
        // and the counter at (6/5).
        tap(dialog.requireView().findViewById(R.id.upgradeButton));
        assertEquals(PremiumAppActivity.class.getName(),
                shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        assertFalse(picker.isFinishing());
        assertNull(stored());
        assertFalse(picker.getViewModel().isPremiumUser());
        assertEquals("(6/5)", bar(picker));
    }

    // Rotation: the folder page
    @Test
    public void rotatedFolderPageKeepsOneFolderListThatStillOpensFolders() throws Exception {
        ActivityController<ImagePickerActivity> controller = controller("fast_compression");
        showFolders(controller.get());
        // recreate() replaces the picker with a new instance that restores its pages from saved
        // state.
        controller.recreate();
        ImagePickerActivity picker = controller.get();
        until(() -> folderList(picker).getAdapter().getItemCount() > 0);
        // Exactly one child fragment is expected on the folder page; a duplicate from restoration
        // would make this 2.
        assertEquals(1, picker.getSupportFragmentManager().findFragmentByTag("f1").getChildFragmentManager()
                .getFragments().size());
        assertEquals(uris("c2", "c4", "c1", "c3"), shown(openFolder(picker, "Camera")));
    }

    // Rotation: "All images"
    @Test
    public void rotatedAllImagesPageStillCountsAndClearsTaps() throws Exception {
        ActivityController<ImagePickerActivity> controller = controller("fast_compression");
        // Recreating before any tap checks that the new instance's grid still reaches the counter
        // and the clear button.
        controller.recreate();
        ImagePickerActivity picker = controller.get();
        until(() -> !shown(grid(picker, false)).isEmpty());
        tap(cell(grid(picker, false), 0));
        assertEquals("(1/5)", bar(picker));
        // The wait ends once cell 0 has been rebound as unselected, so the check below reads the
        // settled grid.
        tap(picker.findViewById(R.id.closeCompressButton), () -> !selected(grid(picker, false), 0));
        assertFalse(selected(grid(picker, false), 0));
    }

    // Rotation: the upgrade dialog
    @Test
    public void upgradeDialogStaysOpenThroughRotation() throws Exception {
        ActivityController<ImagePickerActivity> controller = controller("fast_compression");
        RecyclerView all = grid(controller.get(), false);
        for (int i = 0; i < 6; i++) {
            tap(cell(all, i));
        }
        tap(controller.get().findViewById(R.id.nextButton));
        controller.recreate();
        settle();
        DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag("upgrade_to_premium_dialog");
        // The dialog shown before rotation is found again in the new instance's fragment manager.
        assertTrue(dialog.getDialog().isShowing());
        // The restored dialog's upgrade button still starts the premium screen from the new
        // picker.
        tap(dialog.requireView().findViewById(R.id.upgradeButton));
        assertEquals(PremiumAppActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
