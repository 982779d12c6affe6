/*
 * Decides whether to show the rating dialog and handles what the user chooses in it.
 * showRatingDialog does nothing unless RatingTracker allows it; otherwise it logs an analytics
 * event and shows a RatingDialog. The dialog's listener either opens an email chooser carrying the
 * chosen feedback or starts the Play in-app review request. Both paths set the is_rate_us_clicked
 * flag, which stops later prompts. The review request's outcome goes to a MultiCallback built with
 * this prompter, and logReviewNotShown is the event that ReviewCallbacks logs when the request
 * fails.
 */
package app.rating;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import playcore.RemovePendingSourceListener;

import app.jobs.MultiCallback;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nightcode.rating.OptionsModel;
import com.velvirel.image_compressor.R;

import ui.helpers.IntentNavigator;

import java.util.ArrayList;
import java.util.List;

import playcore.PlayCoreLogger;
import playcore.ServiceConnector;
import playcore.ServiceTask;

import app.rating.FeedbackListener;
import app.rating.RatingDialog;

import review.ReviewManager;
import review.ReviewService;
import review.ReviewException;

import tasks.Tasks;
import tasks.Task;
import tasks.TaskCompletionSource;

public final class RatingPrompter {

    public final Activity activity;
    public final RatingTracker tracker;
    /**
     * Its activity launches the email chooser here and, from ReviewCallbacks, the store page.
     */
    public final IntentNavigator support;

    public RatingPrompter(Activity activity, RatingTracker tracker, IntentNavigator support) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.tracker = tracker;
        this.support = support;
    }

    public final void logReviewNotShown() {
        Bundle bundle = new Bundle(); bundle.putBoolean("inAppReviewNotShown", true);
        FirebaseAnalytics.getInstance(activity).logEvent("inAppReviewNotShown", bundle);
    }

    public final void showRatingDialog() {
        // Returns before logging anything when the flag is set or when fewer than 11 compressions
        // have been counted.
        if (!tracker.shouldShowRatingPrompt()) return;

        Bundle bundle = new Bundle(); bundle.putBoolean("ShowRatingDialogEvent", true);
        FirebaseAnalytics.getInstance(activity).logEvent("ShowRatingDialogEvent", bundle);

        RatingDialog ratingDialog = new RatingDialog(this.activity);
        // The listener is assigned before show(), so the dialog has it from the start.
        ratingDialog.listener = new FeedbackListener() {
            @Override
            public void onFeedbackSubmitted(List<OptionsModel> options, String optionalFeedback, int selectedStarCount) {
                Intrinsics.checkNotNullParameter(optionalFeedback, "customMessage");
                StringBuilder emailBody = new StringBuilder();
                emailBody.append("Issues with Image Compressor App");
                emailBody.append("\n");
                emailBody.append("\n");
                // Example: two chosen options and empty feedback give the header line, a blank
                // line, then two lines starting with "- ". Free text is appended only when it is
                // non-empty.
                for (OptionsModel option : options) {
                    emailBody.append("- ").append(option.getMessageForMail()).append("\n");
                }
                if (optionalFeedback.length() > 0) {
                    emailBody.append(optionalFeedback).append("\n");
                }
                String mailBody = emailBody.toString();
                Intrinsics.checkNotNullExpressionValue(mailBody, "emailBody.toString()");
                // Five or more stars also log FiveStarRatingsEvent. The non5StarRatingEvent below
                // is logged for every submission, with the star count and the mail body.
                if (selectedStarCount >= 5) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("FiveStarRatingsEvent", true);
                    FirebaseAnalytics.getInstance(activity).logEvent("FiveStarRatingsEvent", bundle);
                }
                Bundle bundle = new Bundle();
                bundle.putInt("starCount", selectedStarCount);
                bundle.putString("selectedFeedback", mailBody);
                FirebaseAnalytics.getInstance(activity).logEvent("non5StarRatingEvent", bundle);
                String subject = "Email Support For " + support.activity.getString(R.string.app_name) + " | v1.1.7 | (20)";
                // ACTION_SENDTO with a mailto: URI is handled only by email apps; the subject,
                // body and recipient go in as extras.
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.putExtra("android.intent.extra.SUBJECT", subject);
                intent.putExtra("android.intent.extra.TEXT", mailBody);
                intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@imageapp.example"});
                intent.setData(Uri.parse("mailto:"));
                support.activity.startActivity(Intent.createChooser(intent, "Contact Via"));
                // commit writes synchronously, so the flag is on disk before the listener returns
                // and shouldShowRatingPrompt returns false from then on.
                tracker.editor.putBoolean("is_rate_us_clicked", true);
                tracker.editor.commit();
            }

            @Override
            public void onRateOnStore(int starCount) {
                // The flag is set before the review request, so even a failed request ends future
                // prompts.
                tracker.editor.putBoolean("is_rate_us_clicked", true);
                tracker.editor.commit();
                Bundle bundle = new Bundle();
                bundle.putBoolean("proceedToPlayStoreRating", true);
                FirebaseAnalytics.getInstance(activity).logEvent("proceedToPlayStoreRating", bundle);
                Context applicationContext = activity.getApplicationContext();
                // Falls back to the activity itself when no application context is available.
                Context context = applicationContext != null ? applicationContext : activity;
                ReviewManager manager = new ReviewManager(new ReviewService(context));
                ReviewService service = manager.service;
                PlayCoreLogger logger = ReviewService.logger;
                logger.log("requestInAppReview (%s)", service.packageName);
                Task request;
                // With no connector, the request fails at once with ReviewException(-1) instead of
                // connecting, and the error is logged only if PlayCore error logging is enabled.
                if (service.connector == null) {
                    Object[] args = new Object[0];
                    if (Log.isLoggable("PlayCore", Log.ERROR)) {
                        Log.e("PlayCore",
                                PlayCoreLogger.format(logger.prefix, "Play Store app is either not installed or not the official version",
                                        args));
                    }
                    request = Tasks.forException(new ReviewException(-1));
                } else {
                    TaskCompletionSource source = new TaskCompletionSource<>();
                    ServiceConnector connector = service.connector;
                    ServiceTask requestTask = new ServiceTask(service, source, source);
                    // The source is registered as pending under the connector lock, together with
                    // a listener that removes it on completion, before anything is posted. This
                    // way the removal is in place no matter how fast the task finishes.
                    synchronized (connector.lock) {
                        connector.pendingSources.add(source);
                        source.getTask().addOnCompleteListener(new RemovePendingSourceListener(connector, source));
                    }
                    synchronized (connector.lock) {
                        // getAndIncrement returns the previous count, so a value above 0 means a
                        // connection is already counted; that case is only logged, and the count
                        // still goes up.
                        if (connector.connectionCount.getAndIncrement() > 0) {
                            PlayCoreLogger connectorLogger = connector.logger;
                            Object[] args = new Object[0];
                            if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                                Log.d("PlayCore", PlayCoreLogger.format(connectorLogger.prefix, "Already connected to the service.", args));
                            }
                        }
                    }
                    // The connect task wraps the request task and is posted to the connector's
                    // handler, so this listener returns before the request completes.
                    ServiceTask connectTask = new ServiceTask(connector, source, requestTask);
                    connector.getHandler().post(connectTask);
                    request = source.getTask();
                }
                // Both the failing branch and the connecting branch end here, so MultiCallback
                // receives the outcome of either.
                request.addOnCompleteListener(new MultiCallback(manager, RatingPrompter.this));
            }

            @Override
            public List<OptionsModel> getOptions() {
                // A new list of four fixed options is built on each call.
                ArrayList<OptionsModel> options = new ArrayList<>();
                options.add(new OptionsModel("fb_ic_output_poor","Compressed Image quality is Poor ", "Compressed Image quality is Poor"));
                options.add(new OptionsModel("fb_could_not_save","Could not save compressed file.", "Could not save compressed file."));
                options.add(new OptionsModel("fb_taking_too_much_time","Taking too much time for compressing images.", "Taking too much time for compressing images."));
                options.add(new OptionsModel("fb_required_paid","Paid version is required", "Paid version is required"));
                return options;
            }
        };
        // Set to 5, the same star count at which the five-star event is logged above.
        ratingDialog.feedbackThreshold = 5;
        ratingDialog.show();
    }
}
