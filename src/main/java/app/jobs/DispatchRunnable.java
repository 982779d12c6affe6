/*
 * Bundles a target and an argument, chosen by the constructor, into a Runnable whose run()
 * switches on kind. The actions are: finishing a scheduler job, handing a provider to a deferred
 * handler once, adding a provider to a lazily built set, passing an event to a map entry's
 * handler, pushing compression progress to an activity's dialog, ticking a one-second countdown in
 * an upgrade dialog, and showing a purchase-success panel. Each of the eight constructors sets a
 * different kind, so the casts in run() line up with what that constructor stored. Kinds 1 and 2
 * lock the shared object they change.
 */
package app.jobs;

import kotlin.jvm.internal.Intrinsics;
import ui.dialog.UpgradeDialog;

import android.app.job.JobParameters;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.ImageCompressionProgress;
import com.velvirel.image_compressor.ui.velneRa.activity.VelneRaActivity;
import com.velvirel.image_compressor.ui.talnoNia.activity.TalnoNiaActivity;
import com.velvirel.image_compressor.ui.premiumApp.activity.PremiumAppActivity;

import app.progress.CompressionProgressDialog;
import ui.dialog.PurchaseProgressDialog;
import ui.dialog.SheetClickListener;

import util.TimeFormat;

import java.util.Map;
import java.util.Objects;

import deferred.LazySet;
import deferred.OptionalProvider;
import deferred.Deferred;
import deferred.Provider;
import events.Event;
import events.EventHandler;

// Runs one of several posted actions; kind selects which one and how target and argument are read.
public final class DispatchRunnable implements Runnable {

    /**
     * Takes values 0 to 7, each set by exactly one constructor. Kind 7 has no case of its own and
     * lands in the default branch.
     */
    public final int kind;
    /**
     * The object acted on. Its real type depends on kind, for example the scheduler service for 0
     * or a one-element counter array for 5.
     */
    public final Object target;
    public final Object argument;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ((JobInfoSchedulerService) this.target).jobFinished((JobParameters) this.argument, false);
                break;
            }
            case 1: {
                Deferred.DeferredHandler handler;
                OptionalProvider s = (OptionalProvider) this.target;
                Provider b = (Provider) this.argument;
                // Only the first call finds s.delegate still equal to OptionalProvider.EMPTY_PROVIDER;
                // after it stores b, any later run throws. The check is made before the lock is taken.
                if (s.delegate != OptionalProvider.EMPTY_PROVIDER) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                // Taking and clearing the handler and storing the delegate happen as one locked
                // step on s. The handler is then called outside the lock with the new provider.
                synchronized (s) {
                    handler = s.handler;
                    s.handler = null;
                    s.delegate = b;
                }
                handler.handle(b);
                break;
            }
            case 2: {
                LazySet p = (LazySet) this.target;
                Provider b = (Provider) this.argument;
                // While p.actualSet is null, providers are queued unresolved in p.providers; once
                // p.actualSet exists, the provider's value is fetched and added at once.
                synchronized (p) {
                    if (p.actualSet == null) {
                        p.providers.add(b);
                    } else {
                        // b.get() runs while p is locked, so other updates to p wait until the
                        // value is resolved.
                        p.actualSet.add(b.get());
                    }
                }
                break;
            }
            case 3: {
                Map.Entry entry = (Map.Entry) this.target;
                Event event = (Event) this.argument;
                ((EventHandler) entry.getKey()).handle(event);
                break;
            }
            case 4: {
                VelneRaActivity velneRaActivity = (VelneRaActivity) this.target;
                ImageCompressionProgress progress = (ImageCompressionProgress) this.argument;
                Intrinsics.checkNotNullParameter(velneRaActivity, "this$0");
                Intrinsics.checkNotNullParameter(progress, "$progress");
                // When the activity has no dialog, this progress update is dropped.
                CompressionProgressDialog progressDialog = velneRaActivity.progressDialog;
                if (progressDialog != null) {
                    progressDialog.updateProgress(progress);
                    break;
                }
                break;
            }
            case 5: {
                int[] tickCount = (int[]) this.target;
                UpgradeDialog upgradeDialog = (UpgradeDialog) this.argument;
                Intrinsics.checkNotNullParameter(tickCount, "$tickCount");
                Intrinsics.checkNotNullParameter(upgradeDialog, "this$0");
                // The one-element array is shared by reference, so each run raises the same
                // counter by one second's tick.
                tickCount[0] = tickCount[0] + 1;
                // Remaining time is the timeout minus one second per tick. For example,
                // timeoutMillis 5000 after the fifth tick gives 0, which ends the countdown.
                long remainingMillis = upgradeDialog.timeoutMillis - (tickCount[0] * 1000L);
                // At zero or below, the listener, if set, is told to cancel and the countdown
                // stops, so the text is not updated.
                if (remainingMillis <= 0) {
                    UpgradeDialog.UpgradeListener upgradeListener = upgradeDialog.listener;
                    if (upgradeListener != null) {
                        upgradeListener.onCancel();
                    }
                    upgradeDialog.stopCountdown();
                    break;
                } else {
                    TextView textView = null;
                    View root = upgradeDialog.getView();
                    if (root != null) {
                        textView = root.findViewById(R.id.waitTimeView);
                    }
                    // Splits the remaining time into clock parts. For example, 3725000 ms gives
                    // hours 1, minutes 2, seconds 5. Hours wrap at 24.
                    long seconds = (remainingMillis / 1000) % 60;
                    long minutes = (remainingMillis / 60000) % 60;
                    long hours = (remainingMillis / 3600000) % 24;
                    String shownTime = "";
                    // Hours and minutes are added only when above zero, so 65000 ms shows only the
                    // minutes and seconds parts. Seconds always appear.
                    if (hours > 0) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(shownTime);
                        sb.append(TimeFormat.format((int) hours));
                        sb.append(" Hours : ");
                        shownTime = sb.toString();
                    }
                    if (minutes > 0) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(shownTime);
                        sb.append(TimeFormat.format((int) minutes));
                        sb.append(" Minutes : ");
                        shownTime = sb.toString();
                    }
                    textView.setText(shownTime + TimeFormat.format((int) seconds) + " Seconds");
                    break;
                }
            }
            case 6: {
                TalnoNiaActivity talnoNiaActivity = (TalnoNiaActivity) this.target;
                ImageCompressionProgress imageCompressionProgress = (ImageCompressionProgress) this.argument;
                Intrinsics.checkNotNullParameter(talnoNiaActivity, "this$0");
                Intrinsics.checkNotNullParameter(imageCompressionProgress, "$progress");
                // Same as kind 4 for the other activity: a null dialog skips the update.
                CompressionProgressDialog compressionProgressDialog = talnoNiaActivity.progressDialog;
                if (compressionProgressDialog != null) {
                    compressionProgressDialog.updateProgress(imageCompressionProgress);
                    break;
                }
                break;
            }
            default: {
                PremiumAppActivity activity = (PremiumAppActivity) this.target;
                String sku = (String) this.argument;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(sku, "sku");
                // The success panel is prepared only while the activity is neither finishing nor
                // destroyed. showPurchaseDialog() below runs either way.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    PurchaseProgressDialog dialog = activity.getProgressDialog();
                    Objects.requireNonNull(dialog);
                    // root is the dialog's view. The four visibility calls below leave only the
                    // success panel showing.
                    View root = dialog.getView();
                    ((ConstraintLayout) (root == null ? null : root.findViewById(R.id.purchaseSuccessRoot))).setVisibility(View.VISIBLE);
                    ((ConstraintLayout) (root == null ? null : root.findViewById(R.id.purchaseCancelRoot))).setVisibility(View.GONE);
                    ((ConstraintLayout) (root == null ? null : root.findViewById(R.id.internetRequiredRoot))).setVisibility(View.GONE);
                    ((ProgressBar) (root == null ? null : root.findViewById(R.id.purchaseProgress))).setVisibility(View.GONE);
                    TextView messageView = (TextView) (root == null ? null : root.findViewById(R.id.purchaseSuccessMsg));
                    String planName = "";
                    // Maps each known product id to a plan name. An unknown id leaves planName
                    // empty, and the message is still formatted with that empty name.
                    switch (sku) {
                        case "com.velvirel.imagecompressor_subs_half_yearly":
                            planName = "Half Yearly Premium Plan";
                            break;
                        case "com.velvirel.imagecompressor_subs_yearly":
                            planName = "Yearly Premium Plan";
                            break;
                        case "com.velvirel.imagecompressor_lifetime":
                            planName = "Life Time Premium Plan";
                            break;
                        case "com.velvirel.imagecompressor_subs_monthly":
                            planName = "Monthly Premium Plan";
                            break;
                    }
                    // The plan name fills the single format argument of the purchase_success_msg
                    // string resource.
                    messageView.setText(dialog.getString(R.string.purchase_success_msg, new Object[]{planName}));
                    ((TextView) (root == null ? null : root.findViewById(R.id.purchaseSuccessOkButton))).setOnClickListener(new SheetClickListener(dialog, 2));
                }
                activity.showPurchaseDialog();
                break;
            }
        }
    }

    /**
     * Kind 0: run() finishes this job for the service.
     */
    public DispatchRunnable(JobInfoSchedulerService service, JobParameters parameters) {
        kind = 0;
        this.target = service;
        this.argument = parameters;
    }

    public DispatchRunnable(VelneRaActivity activity, ImageCompressionProgress progress) {
        kind = 4;
        this.target = activity;
        this.argument = progress;
    }

    public DispatchRunnable(TalnoNiaActivity activity, ImageCompressionProgress progress) {
        kind = 6;
        this.target = activity;
        this.argument = progress;
    }

    public DispatchRunnable(PremiumAppActivity activity, String sku) {
        kind = 7;
        this.target = activity;
        this.argument = sku;
    }

    /**
     * Kind 3: the entry's key must be an EventHandler, which is checked only when run() casts it.
     */
    public DispatchRunnable(Map.Entry entry, Event event) {
        kind = 3;
        this.target = entry;
        this.argument = event;
    }

    public DispatchRunnable(LazySet p, Provider provider) {
        kind = 2;
        this.target = p;
        this.argument = provider;
    }

    /**
     * Kind 1: run() throws if s already holds a delegate other than the empty provider.
     */
    public DispatchRunnable(OptionalProvider s, Provider provider) {
        kind = 1;
        this.target = s;
        this.argument = provider;
    }

    public DispatchRunnable(int[] tickCount, UpgradeDialog upgradeDialog) {
        kind = 5;
        this.target = tickCount;
        this.argument = upgradeDialog;
    }
}
