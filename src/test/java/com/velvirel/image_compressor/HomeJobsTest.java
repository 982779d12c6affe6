/*
 * Launches the home screen from the launcher intent through AppHost and checks its parts, its
 * cards and buttons, the storage-permission sheet, the work done on start and resume, reopening a
 * running compression and the saved theme. Most tests go through home(), which launches, settles
 * and takes the start-up intent off the queue, so later checks see only what the test itself
 * starts. Permission flows keep one order: a click, the sheet, allow() with its request code, a
 * result callback, and then the started intent. The recorded analytics events are cleared before
 * each test, so logged() sees only that test's events.
 */
package com.velvirel.image_compressor;

import static com.velvirel.image_compressor.AppHost.logged;
import static com.velvirel.image_compressor.AppHost.next;
import static com.velvirel.image_compressor.AppHost.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;
import app.rating.RatingDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.velvirel.image_compressor.tasks.imageCompression.ImageCompressionService;
import com.velvirel.image_compressor.ui.home.HomeActivity;
import com.velvirel.image_compressor.ui.imagePicker.activity.ImagePickerActivity;
import com.velvirel.image_compressor.ui.more.activity.MoreActivity;
import com.velvirel.image_compressor.ui.output.activity.OutputActivity;
import com.velvirel.image_compressor.ui.premiumApp.activity.PremiumAppActivity;
import com.velvirel.image_compressor.ui.talnoNia.activity.TalnoNiaActivity;
import com.velvirel.image_compressor.ui.velneRa.activity.VelneRaActivity;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Collection;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Issue 6: the home screen's jobs, from the launcher intent. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * The only permission these flows request; the tests also grant and deny it on the shadow
     * application.
     */
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        AppHost.install();
        FirebaseAnalytics.EVENTS.clear();
    }

    /**
     * Any intent started while launching is taken off the shadow's queue here, so it is not
     * mistaken for one a later click starts.
     */
    private HomeActivity home() throws Exception {
        HomeActivity home = (HomeActivity) AppHost.launch();
        AppHost.settle();
        shadowOf(home).getNextStartedActivity();
        return home;
    }

    /**
     * Checks both the target class and the action; passing null as action requires an intent
     * without one.
     */
    private static void assertOpens(Class<?> screen, String action, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(action, intent.getAction());
    }

    /** The storage sheet shows; "allow" asks Android for the permission with the opener's request code. */
    private static void allow(HomeActivity home, int requestCode) throws Exception {
        // The sheet is found by its fragment tag, and the click below must come after it has a
        // view.
        DialogFragment sheet = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("storage_permission_dialog");
        sheet.requireView().findViewById(R.id.allowPermissionButton).performClick();
        AppHost.settle();
        // The request code tells which opener asked: the cards use 1 to 4 in order and the outputs
        // tab uses 5. The result callbacks in the tests must pass the same code back.
        assertEquals(requestCode, shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals(READ, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        next(home); // Android's permission screen, when it shows
    }

    /** Earlier tests' activities stay registered with AppCompat in this JVM (a real process holds only its own):
     *  forget them so a theme change recreates none of them, and give the next test the start-up theme back. */
    static void forgetEarlierActivities(int nightMode) throws Exception {
        // The private static set of delegates is reached by reflection and emptied, and only then
        // is the night mode set, so the change recreates no activity.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        AppCompatDelegate.setDefaultNightMode(nightMode);
    }

    @Test
    public void homeShowsItsParts() throws Exception {
        HomeActivity home = home();
        assertNotNull(((ImageView) home.findViewById(R.id.headerImage)).getDrawable());
        for (int id : new int[]{R.id.talnoNiaCard, R.id.velneRaCard, R.id.cropCard, R.id.fitCard, R.id.premiumAppFab}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
        BottomNavigationView nav = home.findViewById(R.id.bottomNavigationView);
        assertNotNull(nav.getMenu().findItem(R.id.moreMenu));
        assertNotNull(nav.getMenu().findItem(R.id.outputMenu));
        // The collapsing toolbar shows the home title when collapsed and a single space when
        // expanded. Expanding without animation means settling is enough for the offset change to
        // apply.
        CollapsingToolbarLayout title = home.findViewById(R.id.collapsingToolbarLayout);
        ((AppBarLayout) home.findViewById(R.id.homeScreenAppBarLayout)).setExpanded(false, false);
        AppHost.settle();
        assertEquals(home.getString(R.string.home), title.getTitle().toString());
        ((AppBarLayout) home.findViewById(R.id.homeScreenAppBarLayout)).setExpanded(true, false);
        AppHost.settle();
        assertEquals(" ", title.getTitle().toString());
    }

    @Test
    public void eachCardAsksForStorageThenOpensItsPicker() throws Exception {
        // The four arrays line up by index: card i opens the picker with actions[i], logs
        // events[i] and uses request code i + 1.
        int[] cards = {R.id.talnoNiaCard, R.id.velneRaCard, R.id.cropCard, R.id.fitCard};
        String[] actions = {"fast_compression", "advance_compression", "image_crop", "image_fit"};
        String[] events = {"FastCompressionSelected", "AdvanceCompressionSelected", "CropOptionSelected", "FitOptionSelected"};
        HomeActivity home = home();
        for (int i = 0; i < cards.length; i++) {
            // A first click logs the event and opens the storage sheet instead of starting
            // anything.
            home.findViewById(cards[i]).performClick();
            AppHost.settle();
            assertTrue(events[i], logged(events[i]));
            assertNull(next(home));
            allow(home, i + 1);
            // -1 is PackageManager.PERMISSION_DENIED, and a denial must start nothing.
            home.onRequestPermissionsResult(i + 1, new String[]{READ}, new int[]{-1});
            assertNull("denied opens nothing", next(home));
            // The grant is set before the callback, so any check the code makes again also sees it
            // granted.
            shadowOf(app).grantPermissions(READ);
            // 0 is PERMISSION_GRANTED; the held-back open then happens.
            home.onRequestPermissionsResult(i + 1, new String[]{READ}, new int[]{0});
            assertOpens(ImagePickerActivity.class, actions[i], next(home));
            // Once the permission is held, the card opens the picker straight away with no sheet.
            home.findViewById(cards[i]).performClick();
            assertOpens(ImagePickerActivity.class, actions[i], next(home));
            // Revoking restores the starting state for the next card.
            shadowOf(app).denyPermissions(READ);
        }
    }

    @Test
    public void premiumMoreAndOutputsOpenTheirScreens() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.premiumAppFab).performClick();
        assertOpens(PremiumAppActivity.class, null, next(home));
        BottomNavigationView nav = home.findViewById(R.id.bottomNavigationView);
        // More opens its screen at once; Outputs first asks for storage with request code 5 and,
        // once granted, opens output type 1, the all-outputs tab.
        nav.setSelectedItemId(R.id.moreMenu);
        assertOpens(MoreActivity.class, null, next(home));
        nav.setSelectedItemId(R.id.outputMenu);
        AppHost.settle();
        allow(home, 5);
        shadowOf(app).grantPermissions(READ);
        home.onRequestPermissionsResult(5, new String[]{READ}, new int[]{0});
        Intent output = next(home);
        assertOpens(OutputActivity.class, null, output);
        // The -1 default tells a missing extra apart from any real type.
        assertEquals(1, output.getIntExtra("output_type", -1));
    }

    @Test
    public void promoCardsOpenTheStoreAndHideForPremium() throws Exception {
        HomeActivity home = home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.docScannerAdCard).getVisibility());
        home.findViewById(R.id.docScannerAdCard).performClick();
        // The doc-scanner card opens a store link with the market scheme, and no resolver check is
        // active yet.
        assertEquals("market://details?id=com.example.imagetopdf", next(home).getDataString());
        // With checkActivities on, Robolectric refuses to start an intent that resolves to no
        // activity. This activity, registered for https VIEW intents, lets the video card's web
        // link resolve.
        ComponentName browser = new ComponentName("com.example.browser", "Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        shadowOf(app).checkActivities(true);
        home.findViewById(R.id.videoCompressorAdCard).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.video_compressor_video_converter",
                next(home).getDataString());
        assertTrue(logged("VideoCompressorAdClick"));
        // Turned off again, so the premium launch below is not checked against resolvable
        // activities.
        shadowOf(app).checkActivities(false);

        // The premium flag is set before a fresh launch, and the promo cards are then hidden.
        prefs("image_compressor_pref").edit().putBoolean("is_premium_user", true).commit();
        HomeActivity premium = (HomeActivity) AppHost.launch();
        assertEquals(View.GONE, premium.findViewById(R.id.docScannerAdCard).getVisibility());
        assertEquals(View.GONE, premium.findViewById(R.id.videoCompressorAdCard).getVisibility());
        AppHost.settle();
        // getBoolean defaults to true here, so the check passes only if false was written, which
        // shows the start-up billing work cleared the flag.
        assertFalse("billing owns nothing: the user stays unpaid",
                prefs("image_compressor_pref").getBoolean("is_premium_user", true));
    }

    @Test
    public void resumeCachesPacksDeletesTempJpgsAndPromptsRating() throws Exception {
        // Only the .jpg file in the files directory is deleted on resume; the .png one stays.
        File temp = new File(app.getFilesDir(), "crop.jpg");
        File kept = new File(app.getFilesDir(), "keep.png");
        assertTrue(temp.createNewFile() && kept.createNewFile());
        prefs("rating_pop_up_tracker").edit().putInt("total_compression_to_show_rating_popup", 10).commit();
        home();
        assertFalse(temp.exists());
        assertTrue(kept.exists());
        // The pack list is stored as one string that must contain each product id with the app's
        // prefix.
        String packs = prefs("image_compressor_pref").getString("iap_pack_", "");
        for (String id : new String[]{"subs_monthly", "subs_half_yearly", "subs_yearly", "lifetime"}) {
            assertTrue(id, packs.contains("com.velvirel.imagecompressor_" + id));
        }
        // An empty string, not the null default, shows the purchased id was written on start.
        assertEquals("", prefs("image_compressor_pref").getString("purchased_sku_id", null));
        // The rating prompt appears at a count of 11 but not at 10, and never once rate-us has
        // been clicked.
        assertNull("10 compressions: no prompt", ShadowDialog.getLatestDialog());

        prefs("rating_pop_up_tracker").edit().putInt("total_compression_to_show_rating_popup", 11).commit();
        home();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Reset clears the latest dialog, so the third launch's null check sees only dialogs shown
        // after it.
        ShadowDialog.reset();
        prefs("rating_pop_up_tracker").edit().putBoolean("is_rate_us_clicked", true).commit();
        home();
        assertNull("already rated: no prompt", ShadowDialog.getLatestDialog());
    }

    @Test
    public void homeReopensARunningCompression() throws Exception {
        // A one-slot array lets the anonymous connection hand back the bound service instance.
        ImageCompressionService[] service = new ImageCompressionService[1];
        app.bindService(new Intent(app, ImageCompressionService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service[0] = ((ImageCompressionService.LocalBinder) binder).getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {}
        }, Context.BIND_AUTO_CREATE);
        AppHost.settle();
        // The service is not yet foreground, so home opens nothing.
        assertNull(next(AppHost.launch()));
        // With the service foreground, its compression mode picks the screen home reopens: 1 opens
        // fast compression and 2 opens advance compression, each with its background action.
        service[0].isForeground = true;
        service[0].compressionMode = 1;
        assertOpens(TalnoNiaActivity.class, "open_fast_compression_from_background", next(AppHost.launch()));
        service[0].compressionMode = 2;
        assertOpens(VelneRaActivity.class, "open_advance_compression_from_background", next(AppHost.launch()));
    }

    @Test
    public void theSavedThemeIsAppliedAtStart() throws Exception {
        // Starting from MODE_NIGHT_YES makes the first saved value, 1 (NO), a real change.
        forgetEarlierActivities(AppCompatDelegate.MODE_NIGHT_YES);
        // Each pair maps a saved app_theme value to the default night mode that onCreate must
        // apply: 1 to NO, 2 to YES, 3 to FOLLOW_SYSTEM.
        for (int[] saved : new int[][]{{1, AppCompatDelegate.MODE_NIGHT_NO}, {2, AppCompatDelegate.MODE_NIGHT_YES},
                {3, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM}}) {
            prefs("image_compressor_settings_pref").edit().putInt("app_theme", saved[0]).commit();
            // Running the application's onCreate again repeats start-up, which reads the saved
            // theme.
            app.onCreate();
            assertEquals(saved[1], AppCompatDelegate.getDefaultNightMode());
        }
        // Running it again hands the next test the same default night mode this test began with.
        forgetEarlierActivities(AppCompatDelegate.MODE_NIGHT_YES);
    }
}
