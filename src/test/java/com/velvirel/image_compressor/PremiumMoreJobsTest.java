/*
 * Robolectric tests that drive the premium screen, the picker's five-image limit, output deletion,
 * More, About and the rating and feedback dialogs through real clicks. They check the intents
 * started, the dialogs and bottom sheets shown, the analytics events logged and the values left in
 * named SharedPreferences. The helpers below unwrap chooser intents, find bottom sheets by
 * fragment tag and take the latest showing dialog. After a click that queues work, the tests call
 * AppHost.settle() before asserting. The preference files image_compressor_pref,
 * rating_pop_up_tracker and image_compressor_settings_pref carry state from one step of a test to
 * the next.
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

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import app.premium.PurchaseRunnable;
import app.rating.FeedbackDialog;
import app.rating.RatingDialog;
import app.ui.premium.PremiumPackAdapter;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.velvirel.image_compressor.models.PremiumPackItem;
import com.velvirel.image_compressor.ui.imagePicker.activity.ImagePickerActivity;
import com.velvirel.image_compressor.ui.more.activity.AboutAppActivity;
import com.velvirel.image_compressor.ui.more.activity.MoreActivity;
import com.velvirel.image_compressor.ui.output.activity.OutputDetailsActivity;
import com.velvirel.image_compressor.ui.premiumApp.activity.PremiumAppActivity;
import com.velvirel.image_compressor.ui.talnoNia.activity.TalnoNiaActivity;
import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

/** Issue 13: premium purchase, More, About, rating and feedback, from the intents the app sends. */
@RunWith(RobolectricTestRunner.class)
public class PremiumMoreJobsTest {
    /**
     * Product id of the lifetime pack, the fourth id checked in packsShowAndOneIsSelectedAtATime;
     * it is used to build the owned purchase queued in the cancelled-or-unsigned test.
     */
    private static final String LIFETIME = "com.velvirel.imagecompressor_lifetime";
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        AppHost.install();
        // EVENTS is static, so it is cleared before every test; otherwise an event such as
        // chosePremiumPack logged in one test could still be present when the next one checks its
        // events.
        FirebaseAnalytics.EVENTS.clear();
    }

    /** The intent inside a chooser the app started. */
    private static Intent chosen(Activity activity) {
        Intent chooser = next(activity);
        // Asserting ACTION_CHOOSER first makes an intent started without a chooser fail here,
        // instead of failing later at the caller's checks of the wrapped intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static void assertSupportMail(Intent mail, String to) {
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The data is the bare "mailto:" scheme with no address, so the recipient is only in
        // EXTRA_EMAIL; only its first entry is compared.
        assertEquals("mailto:", mail.getDataString());
        assertEquals(to, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    /** Premium opened with nothing cached yet (Home not visited): its packs come from billing. */
    private PremiumAppActivity premium() throws Exception {
        // Opened with an explicit intent and no extras. settle() lets the billing product query
        // answer, so the pack adapter is filled before the caller reads it.
        PremiumAppActivity premium = AppHost.start(PremiumAppActivity.class, new Intent(app, PremiumAppActivity.class));
        AppHost.settle();
        return premium;
    }

    private static View sheetView(Activity activity, String tag) {
        // A tag with no fragment gives null and the test fails with a NullPointerException;
        // requireView also throws if the sheet has no view yet.
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentByTag(tag);
        return sheet.requireView();
    }

    private static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Robolectric keeps the last dialog created even after it is dismissed, so isShowing is
        // checked to reject a stale one.
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** The web dialog (privacy policy, why upgrade): header, bundled page, close. */
    private static void assertWebDialog(String header, String page) {
        Dialog dialog = latestDialog();
        assertEquals(header, ((TextView) dialog.findViewById(R.id.header_text)).getText().toString());
        assertEquals("file:///android_asset/" + page,
                shadowOf((WebView) dialog.findViewById(R.id.info_view)).getLastLoadedUrl());
        // Close must dismiss the dialog, so a caller can open the next dialog and take it as the
        // latest one.
        dialog.findViewById(R.id.close_button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void packsShowAndOneIsSelectedAtATime() throws Exception {
        PremiumAppActivity premium = premium();
        RecyclerView list = premium.findViewById(R.id.packItemList);
        PremiumPackAdapter adapter = (PremiumPackAdapter) list.getAdapter();
        // Four packs in this order: monthly, half-yearly, yearly and lifetime, each id prefixed by
        // com.velvirel.imagecompressor_; none is owned while nothing has been bought.
        assertEquals(4, adapter.getItemCount());
        String[] ids = {"subs_monthly", "subs_half_yearly", "subs_yearly", "lifetime"};
        for (int i = 0; i < 4; i++) {
            assertEquals("com.velvirel.imagecompressor_" + ids[i], adapter.items.get(i).getId());
            assertFalse("unpaid: nothing owned", adapter.items.get(i).isPurchased());
        }
        TextView description = premium.findViewById(R.id.iapDescriptionView);
        PremiumPackItem half = adapter.items.get(1);
        // Before any click, the half-yearly pack at index 1 is preselected, and the description is
        // half_yearly_subs_desc formatted with that pack's price.
        assertEquals(half, adapter.getSelectedItem());
        assertEquals(premium.getString(R.string.half_yearly_subs_desc, half.getPrice()), description.getText().toString());

        // RecyclerView only creates view holders during layout, so the list is measured and laid
        // out at 1080x1920 before the holder of row 3 is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        AppHost.settle();
        PremiumPackItem lifetime = adapter.items.get(3);
        assertEquals(lifetime, adapter.getSelectedItem());
        // The click clears the earlier selection as well as setting the new one, and the
        // description switches to lifetime_subs_desc with the lifetime price.
        assertFalse(half.getSelected());
        assertEquals(premium.getString(R.string.lifetime_subs_desc, lifetime.getPrice()), description.getText().toString());
        assertTrue(logged("chosePremiumPack"));
    }

    @Test
    public void continueOfflineShowsTheInternetPanel() throws Exception {
        PremiumAppActivity premium = premium();
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // An empty NetworkCapabilities for the active network makes the device look offline to the
        // Continue button's check.
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        premium.findViewById(R.id.proContinueBtn).performClick();
        AppHost.settle();
        AppHost.settle();
        // The offline, cancelled and progress states all appear in the sheet tagged
        // purchase_success_dialog; the visible root shows which state is active.
        View sheet = sheetView(premium, "purchase_success_dialog");
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.internetRequiredRoot).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.purchaseProgress).getVisibility());
        assertTrue(logged("internetErrorWhilePurchasing"));
        sheet.findViewById(R.id.internetRequiredContactSupportButton).performClick();
        assertSupportMail(chosen(premium), "support@mail.example");
    }

    @Test
    public void aPurchaseCancelledOrUnsignedLeavesTheUserUnpaid() throws Exception {
        PremiumAppActivity premium = premium();
        // What the Continue button does once the internet check answered (the check pings a host).
        premium.showPurchaseDialog();
        premium.runOnUiThread(new PurchaseRunnable(premium, 1));
        AppHost.settle();
        // With no purchase result queued, the flow ends as cancelled, and purchaseCancelRoot is
        // shown in the purchase sheet.
        assertTrue(logged("initPurchaseFlow"));
        View sheet = sheetView(premium, "purchase_success_dialog");
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.purchaseCancelRoot).getVisibility());
        sheet.findViewById(R.id.purchaseCancelOkButton).performClick();
        AppHost.settle();
        // Confirming the cancel also hides the progress dialog.
        assertFalse(premium.getProgressDialog().shown);

        // Queues response code 0 with one owned lifetime purchase whose signature string is not
        // accepted, so the purchase counts as unsigned, as the assertion message below says.
        BillingClient.setNextPurchaseResult(0, Collections.singletonList(new Purchase(
                "{\"productId\":\"" + LIFETIME + "\",\"purchaseToken\":\"t1\",\"purchaseState\":0}", "c2lnbmVk")));
        premium.showPurchaseDialog();
        premium.runOnUiThread(new PurchaseRunnable(premium, 1));
        AppHost.settle();
        // Neither the premium flag nor the purchased product id is stored.
        assertFalse(prefs("image_compressor_pref").getBoolean("is_premium_user", false));
        assertEquals("", prefs("image_compressor_pref").getString("purchased_sku_id", ""));
        // Home is launched again, and the premium flag is still false afterwards, so nothing run
        // at start-up grants premium for this purchase either.
        AppHost.launch();
        AppHost.settle();
        assertFalse("an owned but unsigned purchase is no premium",
                prefs("image_compressor_pref").getBoolean("is_premium_user", false));
    }

    @Test
    public void pickerBeyondFiveImagesOffersTheUpgrade() throws Exception {
        ImagePickerActivity picker = AppHost.start(ImagePickerActivity.class,
                new Intent(app, ImagePickerActivity.class).setAction("fast_compression"));
        // Six selections is one more than five, which brings up the upgrade sheet. Map keys are
        // MediaStore content URIs, and true marks a selected image.
        for (int i = 1; i <= 6; i++) {
            picker.getViewModel().selectionMap.put("content://media/external/images/media/" + i, true);
        }
        picker.findViewById(R.id.nextButton).performClick();
        AppHost.settle();
        assertTrue(logged("showUpgradeDialog"));
        View upgrade = sheetView(picker, "upgrade_to_premium_dialog");
        assertEquals(picker.getString(R.string.upgrade_msg), ((TextView) upgrade.findViewById(R.id.upgradeMsg)).getText().toString());
        assertEquals(View.GONE, upgrade.findViewById(R.id.waitTimeView).getVisibility());
        // Upgrade opens the premium screen, logs moveToUpgradeScreen and removes the sheet.
        upgrade.findViewById(R.id.upgradeButton).performClick();
        AppHost.settle();
        assertEquals(PremiumAppActivity.class.getName(), next(picker).getComponent().getClassName());
        assertTrue(logged("moveToUpgradeScreen"));
        assertNull(picker.getSupportFragmentManager().findFragmentByTag("upgrade_to_premium_dialog"));

        // The sixth key is set to false rather than removed, and the test expects five selected,
        // so only true entries count.
        picker.getViewModel().selectionMap.put("content://media/external/images/media/6", false);
        picker.findViewById(R.id.nextButton).performClick();
        assertNull(picker.getSupportFragmentManager().findFragmentByTag("upgrade_to_premium_dialog"));
        // With five images the upgrade sheet stays away. A please-wait progress dialog is showing
        // before settle() and gone after it, and fast_compression then opens TalnoNiaActivity.
        ProgressDialog progress = (ProgressDialog) latestDialog();
        assertEquals(picker.getString(R.string.please_wait), shadowOf(progress).getMessage().toString());
        AppHost.settle();
        assertFalse(progress.isShowing());
        assertEquals(TalnoNiaActivity.class.getName(), next(picker).getComponent().getClassName());
    }

    @Test
    public void deletingAnOutputAsksForConfirmation() throws Exception {
        // The image is saved under the compressed-output folder, so the details screen can open it
        // as output type 1.
        String uri = AppHost.addImage("Pictures/Image Compressor/Compressed/", "out.jpg", 300, 200, Color.GREEN).toString();
        OutputDetailsActivity details = AppHost.start(OutputDetailsActivity.class, new Intent(app, OutputDetailsActivity.class)
                .putExtra("image_uri_string", uri).putExtra("image_position", 0).putExtra("output_type", 1));
        AppHost.settle();
        details.findViewById(R.id.deleteButton).performClick();
        AlertDialog confirm = (AlertDialog) latestDialog();
        assertEquals(details.getString(R.string.image_delete_warning_msg),
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // The negative button dismisses the confirmation, and no deletion starts.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.settle();
        assertFalse(confirm.isShowing());
        details.findViewById(R.id.deleteButton).performClick();
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // One pass of the main looper after the positive click brings up the deleting progress
        // dialog, whose message is read before settle() lets the deletion finish.
        ShadowLooper.idleMainLooper();
        assertEquals(details.getString(R.string.deleting_image),
                shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        AppHost.settle();
    }

    @Test
    public void premiumUserSeesAlreadyPremiumAndHowToCancel() throws Exception {
        PremiumAppActivity premium = premium();
        // The flag is set after the screen has opened, and the Continue click then shows the
        // already_premium sheet instead of starting a purchase.
        prefs("image_compressor_pref").edit().putBoolean("is_premium_user", true).commit();
        premium.findViewById(R.id.proContinueBtn).performClick();
        AppHost.settle();
        sheetView(premium, "already_premium").findViewById(R.id.howToCancelButton).performClick();
        AppHost.settle();
        Dialog howTo = latestDialog();
        howTo.findViewById(R.id.gotItButton).performClick();
        assertFalse(howTo.isShowing());
    }

    @Test
    public void premiumPagesAndBack() throws Exception {
        PremiumAppActivity premium = premium();
        premium.findViewById(R.id.privacyPolicyButton).performClick();
        assertWebDialog(premium.getString(R.string.privacy_policy), "privacy_policy.html");
        premium.findViewById(R.id.whyUpgradeButton).performClick();
        assertWebDialog(premium.getString(R.string.why_upgrade), "freemium_description.html");
        // The how-to-cancel text opens the same dialog as howToCancelButton; that dialog is
        // recognized by its gotItButton.
        premium.findViewById(R.id.howToCancelText).performClick();
        assertNotNull(latestDialog().findViewById(R.id.gotItButton));
        premium.findViewById(R.id.backIcon).performClick();
        assertTrue(premium.isFinishing());
    }

    @Test
    public void moreButtonsDoTheirJobs() throws Exception {
        MoreActivity more = AppHost.start(MoreActivity.class, new Intent(app, MoreActivity.class));
        more.findViewById(R.id.premiumAppButton).performClick();
        assertEquals(PremiumAppActivity.class.getName(), next(more).getComponent().getClassName());
        more.findViewById(R.id.rateAppButton).performClick();
        assertEquals("market://details?id=com.example.app", next(more).getDataString());
        more.findViewById(R.id.shareAppButton).performClick();
        Intent share = chosen(more);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName()));
        more.findViewById(R.id.supportButton).performClick();
        assertSupportMail(chosen(more), "support@mail.example");
        more.findViewById(R.id.infoButton).performClick();
        assertEquals(AboutAppActivity.class.getName(), next(more).getComponent().getClassName());
        more.findViewById(R.id.privacyPolicyButton).performClick();
        assertWebDialog(more.getString(R.string.privacy_policy), "privacy_policy.html");
        // The toolbar's navigation control is found by type, so every ImageButton child is
        // clicked; afterwards the activity must be finishing.
        ViewGroup toolbar = more.findViewById(R.id.moreToolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(more.isFinishing());
    }

    @Test
    public void themeDialogAppliesAndSavesTheChoice() throws Exception {
        // Starting in night mode puts the dark option as checked. The same call at the end
        // restores this start state for later tests.
        HomeJobsTest.forgetEarlierActivities(AppCompatDelegate.MODE_NIGHT_YES);
        MoreActivity more = AppHost.start(MoreActivity.class, new Intent(app, MoreActivity.class));
        more.findViewById(R.id.themeButton).performClick();
        Dialog dialog = latestDialog();
        assertTrue(((RadioButton) dialog.findViewById(R.id.appThemeDark)).isChecked());
        // Picking light closes the dialog, applies MODE_NIGHT_NO at once and stores 1 in
        // app_theme. System default later stores 3 and applies MODE_NIGHT_FOLLOW_SYSTEM.
        dialog.findViewById(R.id.appThemeLight).performClick();
        AppHost.settle();
        assertFalse(dialog.isShowing());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(1, prefs("image_compressor_settings_pref").getInt("app_theme", 0));
        // A new MoreActivity reads the saved value, so light is shown as checked.
        more = AppHost.start(MoreActivity.class, new Intent(app, MoreActivity.class));
        more.findViewById(R.id.themeButton).performClick();
        dialog = latestDialog();
        assertTrue(((RadioButton) dialog.findViewById(R.id.appThemeLight)).isChecked());
        dialog.findViewById(R.id.appThemeSystemDefault).performClick();
        AppHost.settle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        assertEquals(3, prefs("image_compressor_settings_pref").getInt("app_theme", 0));
        HomeJobsTest.forgetEarlierActivities(AppCompatDelegate.MODE_NIGHT_YES);
    }

    @Test
    public void aboutShowsNameVersionAndYear() throws Exception {
        AboutAppActivity about = AppHost.start(AboutAppActivity.class, new Intent(app, AboutAppActivity.class));
        assertEquals(about.getString(R.string.image_compressor), ((TextView) about.findViewById(R.id.appName)).getText().toString());
        assertEquals("v1.1.7", ((TextView) about.findViewById(R.id.appVersionName)).getText().toString());
        // The year is taken from the calendar when the test runs, so the check never compares
        // against a fixed year.
        assertTrue(((TextView) about.findViewById(R.id.appCopyrightInfo)).getText().toString()
                .contains(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
        about.findViewById(R.id.privacyPolicyButton).performClick();
        assertWebDialog(about.getString(R.string.privacy_policy), "privacy_policy.html");
    }

    /** Home after more than 10 compressions: the rating dialog. */
    private RatingDialog ratingDialog() throws Exception {
        // The count of 11 is one more than the threshold of 10 named above, so launching Home
        // shows the rating dialog as the latest dialog.
        prefs("rating_pop_up_tracker").edit().putInt("total_compression_to_show_rating_popup", 11).commit();
        AppHost.launch();
        AppHost.settle();
        return (RatingDialog) latestDialog();
    }

    @Test
    public void ratingStarsFollowTheCountAndTheButtonNeedsAStar() throws Exception {
        RatingDialog rating = ratingDialog();
        TextView title = rating.findViewById(R.id.dialog_title);
        assertEquals(app.getString(R.string.no_star_title), title.getText().toString());
        // Pressing the button with no star shows the hint and the toast, and the dialog stays
        // open.
        rating.findViewById(R.id.ratingBtn).performClick();
        assertEquals(View.VISIBLE, rating.findViewById(R.id.starSelectHint).getVisibility());
        assertEquals("Please update rating", ShadowToast.getTextOfLatestToast());
        // Advancing the main looper by 1.6 seconds hides the hint again, so the hint goes away
        // after a delay of no more than that.
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, rating.findViewById(R.id.starSelectHint).getVisibility());
        rating.findViewById(R.id.star3).performClick();
        // Tapping star 3 gives a rating of 3, and tapping the same star again lowers it by one to
        // 2. The title follows the count: no_star_title at 0, unsatisfied_title at 3 and
        // satisfied_title at 5.
        assertEquals(3, rating.rating);
        assertEquals(app.getString(R.string.unsatisfied_title), title.getText().toString());
        rating.findViewById(R.id.star3).performClick();
        assertEquals(2, rating.rating);
        rating.findViewById(R.id.star5).performClick();
        assertEquals(app.getString(R.string.satisfied_title), title.getText().toString());
        rating.findViewById(R.id.star2).performClick();
        // A rating of 2 plus the button closes the rating dialog and opens FeedbackDialog instead
        // of the store.
        rating.findViewById(R.id.ratingBtn).performClick();
        assertFalse(rating.isShowing());
        assertTrue(latestDialog() instanceof FeedbackDialog);
    }

    @Test
    public void fiveStarsFallBackToTheStorePageAndAreRemembered() throws Exception {
        RatingDialog rating = ratingDialog();
        rating.findViewById(R.id.star5).performClick();
        // Five stars plus the button log inAppReviewNotShown, fall back to the store page and set
        // is_rate_us_clicked, so the rating is remembered.
        rating.findViewById(R.id.ratingBtn).performClick();
        AppHost.settle();
        assertTrue(logged("proceedToPlayStoreRating"));
        assertTrue(logged("inAppReviewNotShown"));
        assertTrue(prefs("rating_pop_up_tracker").getBoolean("is_rate_us_clicked", false));
        Intent store = shadowOf(app).getNextStartedActivity();
        // Started intents without data, such as the Home launch, are skipped until the market URI
        // turns up; if none has data, store becomes null and the assertion throws.
        while (store != null && store.getData() == null) {
            store = shadowOf(app).getNextStartedActivity();
        }
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
    }

    @Test
    public void feedbackNeedsAChoiceThenMailsSupport() throws Exception {
        RatingDialog rating = ratingDialog();
        rating.findViewById(R.id.star2).performClick();
        rating.findViewById(R.id.ratingBtn).performClick();
        FeedbackDialog feedback = (FeedbackDialog) latestDialog();
        // Submitting with nothing chosen shows a toast and keeps the dialog open.
        feedback.findViewById(R.id.submit_btn).performClick();
        assertEquals("Please tell us something", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isShowing());
        // otherCheck toggles the message box: the first click shows it and the second hides it.
        feedback.findViewById(R.id.otherCheck).performClick();
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.messageBox).getVisibility());
        feedback.findViewById(R.id.otherCheck).performClick();
        assertEquals(View.GONE, feedback.findViewById(R.id.messageBox).getVisibility());
        feedback.findViewById(R.id.check2).performClick();
        // With check2 chosen, submit closes the dialog, logs non5StarRatingEvent and starts a
        // chooser; the mail body then contains that choice's line.
        feedback.findViewById(R.id.submit_btn).performClick();
        assertFalse(feedback.isShowing());
        assertTrue(logged("non5StarRatingEvent"));
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // Non-chooser intents are skipped; if no chooser was started, chooser becomes null and the
        // loop throws.
        while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            chooser = shadowOf(app).getNextStartedActivity();
        }
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertSupportMail(mail, "support@imageapp.example");
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("- Could not save compressed file."));
        assertTrue(prefs("rating_pop_up_tracker").getBoolean("is_rate_us_clicked", false));
    }
}
