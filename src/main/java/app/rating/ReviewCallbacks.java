/*
 * Handles the result of the in-app review request for a RatingPrompter. On failure it logs the
 * not-shown event and opens the store listing for the app's own package, so the user can still
 * rate there. On success it only logs the inAppReviewShown event.
 */
package app.rating;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.analytics.FirebaseAnalytics;

import ui.helpers.IntentNavigator;

import tasks.OnFailureListener;
import tasks.OnSuccessListener;

public final class ReviewCallbacks implements OnFailureListener, OnSuccessListener {
    public final RatingPrompter prompter;

    // The second argument is not used.
    public ReviewCallbacks(RatingPrompter prompter, int kind) {
        this.prompter = prompter;
    }

    @Override
    public void onFailure(Exception it) {
        RatingPrompter prompter = this.prompter;
        Intrinsics.checkNotNullParameter(prompter, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        prompter.logReviewNotShown();
        IntentNavigator support = prompter.support;
        String packageName = prompter.activity.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "activity.packageName");
        // The package name comes from the prompter's activity, so the store page opened is this
        // app's own.
        support.openStore(packageName);
    }

    @Override
    public void onSuccess(Object it) {
        RatingPrompter prompter = this.prompter;
        Intrinsics.checkNotNullParameter(prompter, "this$0");
        Bundle bundle = new Bundle();
        bundle.putBoolean("inAppReviewShown", true);
        // A success shows no further UI and leaves the rating flags unchanged.
        FirebaseAnalytics.getInstance(prompter.activity).logEvent("inAppReviewShown", bundle);
    }
}
