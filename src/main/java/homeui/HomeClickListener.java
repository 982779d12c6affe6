/*
 * Routes clicks on the home screen to one of seven behaviours, chosen by the action code given at
 * construction. Codes 0 to 3 call the activity's fast compression, advance compression, crop and
 * fit openers. Code 4 opens the premium app through the navigator. Code 5 opens a store listing
 * for another app. Any other code logs an analytics event and then opens a store listing for a
 * second app. One listener class thus serves several views, each built with its own code.
 */
package homeui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.velvirel.image_compressor.ui.home.HomeActivity;

import app.imagecompressor.AppContextHolder;
import kotlin.jvm.internal.Intrinsics;
import ui.helpers.IntentNavigator;

/**
 * Click handler of the home screen; the action selects what a click does.
 */
public final class HomeClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Every value outside 0 to 5 falls to the default branch.
     */
    public final int action;
    public final HomeActivity activity;

    public HomeClickListener(HomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                HomeActivity activity = this.activity;
                // Throws if the stored activity is null, before any navigation runs.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.openFastCompression();
                return;
            }
            case 1: {
                HomeActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.openAdvanceCompression();
                return;
            }
            case 2: {
                HomeActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.openCropOption();
                return;
            }
            case 3: {
                HomeActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.openFitOption();
                return;
            }
            case 4: {
                HomeActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getActivityNavigator().openPremiumApp();
                return;
            }
            case 5: {
                HomeActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String appPackageName = "com.example.imagetopdf";
                IntentNavigator activityNavigator = activity.getActivityNavigator();
                try {
                    // First tries the store app, through a market scheme URI built from the
                    // package id.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(Intrinsics.stringPlus("market://details?id=", appPackageName)));
                    activityNavigator.activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(Intrinsics.stringPlus("https://play.google.com/store/apps/details?id=", appPackageName)));
                    activityNavigator.activity.startActivity(intent2);
                }
                return;
            }
            default: {
                HomeActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The event is logged before any navigation, so it is recorded even when no store
                // or browser opens.
                AppContextHolder appContextHolder = activity.getViewModel().getFirebaseEventHelper();
                String eventName = "VideoCompressorAdClick";
                Bundle bundle = new Bundle();
                // The bundle carries a single true flag under the event's own name.
                bundle.putBoolean(eventName, true);
                FirebaseAnalytics.getInstance(appContextHolder.context).logEvent(eventName, bundle);
                String appPackageName = "com.example.video_compressor_video_converter";
                IntentNavigator activityNavigator = activity.getActivityNavigator();
                try {
                    // Uses the same store-then-web fallback as action 5, with a different package
                    // id.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(Intrinsics.stringPlus("market://details?id=", appPackageName)));
                    activityNavigator.activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(Intrinsics.stringPlus("https://play.google.com/store/apps/details?id=", appPackageName)));
                    activityNavigator.activity.startActivity(intent2);
                }
                return;
            }
        }
    }

}
