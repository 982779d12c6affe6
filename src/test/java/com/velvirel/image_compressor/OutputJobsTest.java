/*
 * Seeds one camera image and two images in each output folder (compressed, cropped and fit), with
 * modified seconds from 100 to 700 in insertion order. The tests then drive the output tabs, the
 * selection action mode, the details pager, the full-screen view and the comparison screen against
 * them. add() derives each image's size from its modified second, so the newest-first order and
 * the dimension text are both predictable. c2, r1 and r2 are kept as the targets of later share
 * and delete checks. Deletes are confirmed through the system request that approveDelete answers,
 * and GuardedMediaStore forces the consent path in the last test.
 */
package com.velvirel.image_compressor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.app.RemoteAction;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;
import app.details.ImageDetailsDialog;
import app.imagelist.FileListAdapter;
import app.media.ImageFinder;
import com.velvirel.image_compressor.models.CompressionResult;
import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.models.SavedFileAtGallery;
import com.velvirel.image_compressor.ui.fullScreenImage.FullScreenImageActivity;
import com.velvirel.image_compressor.ui.output.activity.OutputActivity;
import com.velvirel.image_compressor.ui.output.activity.OutputDetailsActivity;
import com.velvirel.image_compressor.ui.outputWithComparison.activity.OutputWithComparisonActivity;
import host.MediaStoreProvider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import utils.CompatUtils;

/** Issue 12: the output tabs, selection, share, delete, details, full screen and the comparison screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OutputJobsTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * Uris of the images later shared or deleted, compared directly with the uris in share
     * intents.
     */
    private Uri c2, r1, r2;

    @Before
    public void setUp() throws Exception {
        // Seeding goes in ascending time, so f2 at 700 is the newest output and c1 at 200 the
        // oldest; cam.jpg is not in an output folder.
        AppHost.install();
        add("DCIM/Camera/", "cam.jpg", 100);
        add(CompatUtils.COMPRESSED, "c1.jpg", 200);
        r1 = add(CompatUtils.CROPPED, "r1.jpg", 300);
        add(CompatUtils.FIT, "f1.jpg", 400);
        c2 = add(CompatUtils.COMPRESSED, "c2.jpg", 500);
        r2 = add(CompatUtils.CROPPED, "r2.jpg", 600);
        add(CompatUtils.FIT, "f2.jpg", 700);
    }

    /** An image modified at the given second, (40+n) x (30+n) pixels with n = modified / 100. */
    private Uri add(String folder, String name, long modified) throws Exception {
        // For example, modified 600 gives n = 6 and a 46 x 36 image, which the details sheet
        // reports for r2.
        int n = (int) (modified / 100);
        Uri uri = AppHost.addImage(folder, name, 40 + n, 30 + n, Color.GREEN);
        ContentValues row = new ContentValues();
        // Writing the date after insertion replaces the stored modified time, so sorting depends
        // only on these seconds.
        row.put(MediaStore.Images.Media.DATE_MODIFIED, modified);
        context.getContentResolver().update(uri, row, null, null);
        return uri;
    }

    private boolean exists(Uri uri) {
        // The uri exists when its query returns at least one row; try-with-resources closes the
        // cursor.
        try (Cursor c = context.getContentResolver().query(uri, null, null, null, null)) {
            return c.moveToFirst();
        }
    }

    /**
     * output_type picks the opening tab: 1 all, 2 compressed, 3 cropped, 4 fit, as the i + 2
     * mapping in the tab test shows.
     */
    private OutputActivity outputs(int type) throws Exception {
        OutputActivity activity = AppHost.start(OutputActivity.class,
                new Intent(context, OutputActivity.class).putExtra("output_type", type));
        AppHost.settle();
        return activity;
    }

    /**
     * An exact 1080x1920 measure and layout makes the RecyclerViews create holders for visible
     * items; otherwise findViewHolderForAdapterPosition may return null.
     */
    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Titles come from the adapter's items, so the order checked is the adapter's data order,
     * whatever has been laid out.
     */
    private static List<String> titles(Activity activity, int listId) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = activity.findViewById(listId);
        for (ImageFile file : ((FileListAdapter) list.getAdapter()).items) {
            titles.add(file.getTitle());
        }
        return titles;
    }

    private static View cell(Activity activity, int listId, int position) {
        layout(activity);
        return ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a button of the latest AlertDialog: BUTTON_POSITIVE confirms and BUTTON_NEGATIVE
     * cancels.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    @Test
    public void eachTabListsItsFolderNewestFirst() throws Exception {
        OutputActivity all = outputs(1);
        // The all tab lists the six output images newest first and leaves out the camera image.
        assertEquals(Arrays.asList("f2.jpg", "r2.jpg", "c2.jpg", "f1.jpg", "r1.jpg", "c1.jpg"),
                titles(all, R.id.allOutputImageList));
        // Each row pairs a bottom-navigation item with the list it shows.
        int[][] tabs = {{R.id.compressedOutputMenu, R.id.compressedOutputImageList},
                {R.id.croppedOutputMenu, R.id.cropOutputImageList}, {R.id.calvoTecMenu, R.id.calvoTecImageList}};
        List<List<String>> expected = Arrays.asList(Arrays.asList("c2.jpg", "c1.jpg"),
                Arrays.asList("r2.jpg", "r1.jpg"), Arrays.asList("f2.jpg", "f1.jpg"));
        for (int i = 0; i < 3; i++) {
            // Switching tabs in the open activity and opening a fresh one with type i + 2 must
            // give the same list, and the fresh one must have that tab checked.
            all.findViewById(tabs[i][0]).performClick();
            AppHost.settle();
            assertEquals(expected.get(i), titles(all, tabs[i][1]));
            OutputActivity opened = outputs(i + 2);
            assertEquals(expected.get(i), titles(opened, tabs[i][1]));
            assertTrue(((com.google.android.material.bottomnavigation.BottomNavigationView) opened
                    .findViewById(R.id.outputScreenBottomNavigationView)).getMenu().findItem(tabs[i][0]).isChecked());
        }
    }

    @Test
    public void aTabWithoutImagesShowsTheEmptyState() throws Exception {
        // Deleting both fit images leaves tab 4 empty.
        for (ImageFile fit : new ImageFinder(context).queryImages(CompatUtils.FIT)) {
            context.getContentResolver().delete(Uri.parse(fit.getUriString()), null, null);
        }
        // The controller keeps lifecycle control, needed below to stop and restart the same
        // activity.
        ActivityController<OutputActivity> controller = Robolectric.buildActivity(OutputActivity.class,
                new Intent(context, OutputActivity.class).putExtra("output_type", 4)).setup();
        AppHost.settle();
        OutputActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noSavedFileFoundView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.calvoTecImageList).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loadingView).getVisibility());

        controller.pause().stop(); // the user saves a fit image elsewhere and comes back
        add(CompatUtils.FIT, "f3.jpg", 800);
        // The image was added while the activity was stopped, so restarting must reload the list.
        controller.restart().resume();
        AppHost.settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.calvoTecImageList).getVisibility());
        assertEquals(Collections.singletonList("f3.jpg"), titles(activity, R.id.calvoTecImageList));
    }

    @Test
    public void recreationKeepsTheTabAndTheSelection() throws Exception {
        ActivityController<OutputActivity> controller = Robolectric.buildActivity(OutputActivity.class,
                new Intent(context, OutputActivity.class).putExtra("output_type", 1)).setup();
        AppHost.settle();
        controller.get().findViewById(R.id.croppedOutputMenu).performClick();
        AppHost.settle();
        // Newest first, position 1 of the cropped list is r1.
        cell(controller.get(), R.id.cropOutputImageList, 1).performLongClick();
        OutputActivity activity = controller.recreate().get(); // e.g. a rotation
        AppHost.settle();
        assertEquals(Arrays.asList("r2.jpg", "r1.jpg"), titles(activity, R.id.cropOutputImageList));
        // The action mode's title is the number of selected images, so "1" after recreation means
        // the selection survived.
        assertEquals("1", activity.actionMode.getTitle().toString());
        activity.actionMode.getMenu().performIdentifierAction(R.id.share_menu, 0);
        AppHost.settle();
        assertEquals(Collections.singletonList(r1), shadowOf(activity).getNextStartedActivity()
                .getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void selectionModeSharesAndDeletesTheSelectedImages() throws Exception {
        OutputActivity activity = outputs(3);
        int list = R.id.cropOutputImageList;
        // The loop ends on the cropped tab, so the selection below works on a list shown for the
        // second time.
        for (int tab : new int[]{R.id.compressedOutputMenu, R.id.calvoTecMenu, R.id.croppedOutputMenu}) {
            activity.findViewById(tab).performClick(); // the cropped tab is shown a second time
            AppHost.settle();
        }
        // A long click starts selection with r2 at position 0, and taps on position 1 toggle r1 in
        // and out.
        cell(activity, list, 0).performLongClick();
        assertEquals("1", activity.actionMode.getTitle().toString());
        cell(activity, list, 1).performClick();
        assertEquals("2", activity.actionMode.getTitle().toString());
        cell(activity, list, 1).performClick();
        assertEquals("1", activity.actionMode.getTitle().toString());
        // Select all selects both; a second select all clears the selection and leaves selection
        // mode.
        activity.actionMode.getMenu().performIdentifierAction(R.id.select_all_menu, 0);
        assertEquals("2", activity.actionMode.getTitle().toString());
        activity.actionMode.getMenu().performIdentifierAction(R.id.select_all_menu, 0);
        assertTrue(activity.getOutputViewModel().selectedImages.isEmpty());
        assertFalse(activity.getOutputViewModel().selectionMode);

        cell(activity, list, 0).performLongClick();
        activity.actionMode.getMenu().performIdentifierAction(R.id.share_menu, 0);
        AppHost.settle();
        Intent share = shadowOf(activity).getNextStartedActivity();
        // A single selected image is still shared with ACTION_SEND_MULTIPLE.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(Collections.singletonList(r2), share.getParcelableArrayListExtra(Intent.EXTRA_STREAM));

        activity.actionMode.getMenu().performIdentifierAction(R.id.delete_menu, 0);
        AppHost.settle();
        // Cancelling the confirm dialog keeps r2.
        answer(DialogInterface.BUTTON_NEGATIVE);
        AppHost.settle();
        assertTrue(exists(r2));
        activity.actionMode.getMenu().performIdentifierAction(R.id.delete_menu, 0);
        AppHost.settle();
        answer(DialogInterface.BUTTON_POSITIVE);
        AppHost.settle();
        approveDelete(activity, r2);
        assertEquals(context.getString(R.string.image_delete_success_message), ShadowToast.getTextOfLatestToast());
        // After the approved delete only r1 remains in the list.
        assertEquals(Collections.singletonList("r1.jpg"), titles(activity, list));
        assertTrue(exists(r1));

        // Deleting the last image empties the tab, so the empty-state view shows.
        cell(activity, list, 0).performLongClick();
        activity.actionMode.getMenu().performIdentifierAction(R.id.delete_menu, 0);
        AppHost.settle();
        answer(DialogInterface.BUTTON_POSITIVE);
        AppHost.settle();
        approveDelete(activity, r1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noSavedFileFoundView).getVisibility());
    }

    /** API 30+: the system's confirm screen (MediaStore.createDeleteRequest) asks for just this uri; the user approves it. */
    private void approveDelete(OutputActivity activity, Uri uri) throws Exception {
        // The request holds the PendingIntent the activity sent, and the clip data of its saved
        // intent lists the uris it asks to delete.
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        ClipData asked = shadowOf(((RoboIntentSender) request.intentSender).getPendingIntent()).getSavedIntent().getClipData();
        assertEquals(1, asked.getItemCount());
        assertEquals(uri, asked.getItemAt(0).getUri());
        // The row is removed here, as the system would do on approval, and RESULT_OK is then
        // dispatched under the request's code so the activity's result callback runs.
        context.getContentResolver().delete(uri, null, null);
        activity.getActivityResultRegistry().dispatchResult(request.requestCode, Activity.RESULT_OK, new Intent());
        AppHost.settle();
    }

    @Test
    public void detailsPagesSharesShowsAndDeletesTheTappedImage() throws Exception {
        OutputActivity outputs = outputs(3);
        // Tapping r1 at position 1 starts details, which is then started from the intent the
        // outputs screen sent.
        cell(outputs, R.id.cropOutputImageList, 1).performClick();
        OutputDetailsActivity details = AppHost.start(OutputDetailsActivity.class, shadowOf(outputs).getNextStartedActivity());
        AppHost.settle();
        View screen = details.getWindow().getDecorView();
        assertEquals("r1.jpg", text(screen, R.id.imageTitleView));
        assertEquals(CompatUtils.CROPPED + "r1.jpg", text(screen, R.id.imagePathView));
        ViewPager2 pager = details.findViewById(R.id.compressedImageViewPager);
        // Paging to position 0 shows r2, and the title follows the page.
        pager.setCurrentItem(0, false);
        assertEquals("r2.jpg", text(screen, R.id.imageTitleView));

        details.findViewById(R.id.shareButton).performClick();
        Intent share = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(Collections.singletonList(r2), share.getParcelableArrayListExtra(Intent.EXTRA_STREAM));

        details.findViewById(R.id.detailsButton).performClick();
        AppHost.settle();
        View sheet = ((ImageDetailsDialog) details.getSupportFragmentManager()
                .findFragmentByTag("compressed_image_details")).requireView();
        assertEquals("r2.jpg", text(sheet, R.id.nameView));
        // 46 x 36 follows from n = 6 for r2's modified second of 600.
        assertEquals("46 x 36 Pixels", text(sheet, R.id.dimensionView));
        assertEquals(CompatUtils.CROPPED + "r2.jpg", text(sheet, R.id.pathView));

        // Laying out first gives the pager's inner RecyclerView a holder for position 0.
        layout(details);
        ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.fullScreenIcon).performClick();
        Intent full = shadowOf(details).getNextStartedActivity();
        // The full-screen screen receives r2's uri as a string extra.
        assertEquals(r2.toString(), full.getStringExtra("image_uri_string"));
        FullScreenImageActivity fullScreen = AppHost.start(FullScreenImageActivity.class, full);
        fullScreen.findViewById(R.id.closeIcon).performClick();
        assertTrue(fullScreen.isFinishing());

        // Deleting from details removes only the shown image, r2, and closes the screen.
        details.findViewById(R.id.deleteButton).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        AppHost.settle();
        assertFalse(exists(r2));
        assertTrue(exists(r1));
        assertTrue(details.isFinishing());
    }

    @Test
    public void comparisonSummarisesSharesAndDeletesEachResult() throws Exception {
        // A third camera image is added after setUp, so two camera images pair with the two
        // compressed ones.
        Uri original = AppHost.addImage("DCIM/Camera/", "big.jpg", 800, 600, Color.RED);
        ImageFinder finder = new ImageFinder(context);
        ArrayList<CompressionResult> results = new ArrayList<>();
        long in = 0, out = 0;
        // results.size() serves as the index, so the n-th compressed file is paired with the n-th
        // camera file; in and out add up their sizes. The checks below show that the first result
        // pairs big.jpg with c2.
        for (ImageFile c : finder.queryImages(CompatUtils.COMPRESSED)) {
            ImageFile input = finder.queryImages("DCIM/Camera/").get(results.size());
            results.add(new CompressionResult(input, new SavedFileAtGallery(c.getTitle(), c.getRelativePath(),
                    c.getUriString(), c.getWidth(), c.getHeight(), c.getSizeInBytes(), c.getLastModifiedTimestamp())));
            in += input.getSizeInBytes();
            out += c.getSizeInBytes();
        }
        OutputWithComparisonActivity activity = AppHost.start(OutputWithComparisonActivity.class,
                new Intent(context, OutputWithComparisonActivity.class).putParcelableArrayListExtra("compression_result", results));
        // The summary shows the count, the bytes saved (in - out) and the percentage (in - out) *
        // 100 / in cut to an int; for example in = 1000 and out = 250 give 75%.
        assertEquals(context.getString(R.string.compression_summary_text, 2, CompatUtils.formatFileSize(in - out),
                (int) ((in - out) * 100f / in) + "%"), text(activity.getWindow().getDecorView(), R.id.outputInfoText));
        assertEquals(2, activity.getAdapter().getItemCount());

        activity.findViewById(R.id.shareButton).performClick();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView()).performItemClick(null, 2, 2);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Arrays.asList(original, c2), share.getParcelableArrayListExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.detailsButton).performClick();
        AppHost.settle();
        View sheet = ((ImageDetailsDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("compressed_image_details")).requireView();
        assertEquals("c2.jpg", text(sheet, R.id.nameView));

        activity.findViewById(R.id.deleteButton).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        AppHost.settle();
        // Deleting removes only the compressed file; the original stays, and one result is left.
        assertFalse(exists(c2));
        assertTrue(exists(original));
        assertEquals(1, activity.getAdapter().getItemCount());
        // With one result left, back does not finish the screen; deleting the last result does.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.deleteButton).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        AppHost.settle();
        assertTrue(activity.isFinishing());
    }

    /** The MediaStore refusing to delete a file the app does not own until the user consents (API 29+). */
    public static class GuardedMediaStore extends MediaStoreProvider {
        /**
         * Static so the test can flip it on the provider instance Robolectric creates; deletes
         * read it each time.
         */
        static boolean consented;

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Until consent is given, every delete throws RecoverableSecurityException with a
            // RemoteAction whose PendingIntent the app can send to ask the user; after consent,
            // deletes reach the base provider.
            if (!consented) {
                PendingIntent ask = PendingIntent.getActivity(getContext(), 0, new Intent("consent"), PendingIntent.FLAG_IMMUTABLE);
                throw new RecoverableSecurityException(new SecurityException("not the owner"), "Allow?",
                        new RemoteAction(Icon.createWithContentUri(uri), "Allow", "Allow", ask));
            }
            return super.delete(uri, selection, args);
        }
    }

    @Test
    public void detailsDeleteAsksConsentForAFileTheAppDoesNotOwn() throws Exception {
        // Registering under the "media" authority sends the content resolver's MediaStore calls to
        // the guarded provider.
        Robolectric.setupContentProvider(GuardedMediaStore.class, "media");
        Uri mine = add(CompatUtils.CROPPED, "r9.jpg", 900);
        OutputDetailsActivity details = AppHost.start(OutputDetailsActivity.class, new Intent(context, OutputDetailsActivity.class)
                .putExtra("image_uri_string", mine.toString()).putExtra("image_position", 0).putExtra("output_type", 3));
        AppHost.settle();
        details.findViewById(R.id.deleteButton).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        AppHost.settle();
        // The first delete is refused, so the file stays and the activity sends the consent
        // request with code 6.
        assertTrue(exists(mine));
        assertEquals(6, shadowOf(details).getLastIntentSenderRequest().requestCode);
        GuardedMediaStore.consented = true;
        // With consent given, delivering RESULT_OK under code 6 retries the delete, which now
        // succeeds and closes details.
        details.onActivityResult(6, Activity.RESULT_OK, null);
        AppHost.settle();
        assertFalse(exists(mine));
        assertTrue(details.isFinishing());
    }
}
