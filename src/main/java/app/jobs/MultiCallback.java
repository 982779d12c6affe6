/*
 * Stores a target and an item so one class can act as a guarded store action, a deferred-handler
 * pair, a task result callback, a review-task listener or a crop-area listener. The guarded
 * actions either record a batch as sent or log dropped events from a map. The handler pair
 * forwards one provider to two handlers in order. onFailure settles a completion source.
 * onComplete launches the review flow or falls back to the store page. a() copies the crop view's
 * rectangles onto the image being cropped.
 */
package app.jobs;

import kotlin.jvm.internal.Intrinsics;
import ui.helpers.IntentNavigator;
import app.rating.RatingPrompter;
import app.rating.ReviewCallbacks;
import crashreports.CrashlyticsReportWithSessionId;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.util.Log;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.isseiaoki.simplecropview.CropImageView;
import com.velvirel.image_compressor.models.ImageFileForCrop;

import crop.ImageCropViewHolder;

import tasks.TaskImpl;

import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

import tasks.Task;
import tasks.OnCompleteListener;
import tasks.TaskCompletionSource;
import tasks.TaskExecutors;
import tasks.Tasks;
import tasks.OnCompleteListeners;
import review.ReviewManager;
import review.ReviewInfo;
import review.ReviewResultReceiver;
import eventstore.LogEventDropped;
import guard.SynchronizationGuard;
import deferred.Deferred;
import deferred.Provider;

// Shared callback holder; kind selects which of the callbacks below the instance stands for.
public final class MultiCallback implements SynchronizationGuard.CriticalSection, Deferred.DeferredHandler, OnCompleteListener, CropImageView.b_2 {

  /**
   * kind is set by the constructor: 0 and 1 serve execute(), 2 serves handle(), 3 onFailure, 4 onComplete(), 5 a().
   * Calling a method meant for another kind fails on a cast.
   */
  public final int kind;
  /**
   * The object acted on: uploader, completion source, handler, crop view holder or review manager,
   * depending on kind.
   */
  public final Object target;
  public final Object item;

  /**
   * A non-null exception fails the completion source. Otherwise the source completes with the
   * stored report, so null here stands for success.
   */
  public void onFailure(Exception exc) {
    TaskCompletionSource completion = (TaskCompletionSource) this.target;
    CrashlyticsReportWithSessionId reportResult = (CrashlyticsReportWithSessionId) this.item;
    if (exc != null) {
      completion.setException(exc);
    } else {
      completion.setResult(reportResult);
    }
  }

  @Override
  public final Object execute() {
    // Only kind 0 matches case 0; kind 1 reaches the default branch, which expects a Map.
    switch (kind) {
      case 0:
        Uploader uploader = (Uploader) this.target;
        Iterable iterable = (Iterable) this.item;
        uploader.eventStore.recordSuccess(iterable);
        return null;
      default:
        Uploader uploader2 = (Uploader) this.target;
        Map map = (Map) this.item;
        Objects.requireNonNull(uploader2);
        // Each entry's Integer value is the drop count and its String key is passed along, always
        // with the invalid-payload reason. For example, an entry "a" to 3 records 3 drops for "a".
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
          uploader2.clientHealthMetricsStore.recordLogEventDropped(((Integer) entry.getValue()).intValue(), LogEventDropped.Reason.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }
  }

  @Override
  public void handle(Provider provider) {
    Deferred.DeferredHandler dependency = (Deferred.DeferredHandler) this.target;
    Deferred.DeferredHandler dependency2 = (Deferred.DeferredHandler) this.item;
    // The first handler receives the provider before the second.
    dependency.handle(provider);
    dependency2.handle(provider);
  }

  public void a() {
    ImageCropViewHolder holder = (ImageCropViewHolder) this.target;
    ImageFileForCrop imageFileToCrop = (ImageFileForCrop) this.item;
    Intrinsics.checkNotNullParameter(holder, "this$0");
    Intrinsics.checkNotNullParameter(imageFileToCrop, "$imageFile");

    // Both rectangles are read fresh from the crop view on each call and replace those stored on
    // the image file.
    RectF cropRect = holder.cropImageView.getCropRect();
    RectF frameRect = holder.cropImageView.getFrameRect();

    Intrinsics.checkNotNullExpressionValue(cropRect, "cropRect");
    imageFileToCrop.setCropRect(cropRect);
    Intrinsics.checkNotNullExpressionValue(frameRect, "frameRect");
    imageFileToCrop.setFrameRect(frameRect);

    Log.e("ImageCropViewHolder", "bindImageFile: CropAreaChangeListener, cropRect : " + cropRect + ", frameRect : " + frameRect);
  }

  @Override
  public void onComplete(Task task) {
    ReviewManager manager = (ReviewManager) this.target;
    RatingPrompter ratingPrompter = (RatingPrompter) this.item;
    Intrinsics.checkNotNullParameter(manager, "$manager");
    Intrinsics.checkNotNullParameter(ratingPrompter, "this$0");
    Intrinsics.checkNotNullParameter(task, "task");
    // A failed task or a null result skips the flow and falls through to logging and opening the
    // store page below.
    if (task.isSuccessful()) {
      ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
      if (reviewInfo != null) {
        Activity activity = ratingPrompter.activity;
        Task endTask;
        // When isNoOp() is true, a task completed with null takes the place of the flow and no activity
        // is started.
        if (reviewInfo.isNoOp()) {
          // No activity is started here, yet the same success and failure listeners below are
          // still attached to this task.
          endTask = Tasks.forResult(null);
        } else {
          // The wrapper activity receives the review's pending intent, the current window UI
          // visibility flags and a receiver that resolves the completion source through the
          // manager's handler.
          Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
          intent.putExtra("confirmation_intent", reviewInfo.getPendingIntent());
          intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
          TaskCompletionSource completion = new TaskCompletionSource<>();

          intent.putExtra("result_receiver", new ReviewResultReceiver(manager.handler, completion));
          activity.startActivity(intent);
          endTask = completion.getTask();
        }

        Intrinsics.checkNotNullExpressionValue(endTask, "manager.launchReviewFlow(activity, reviewInfo)");
        // A no-op completion listener is added first. The success and failure callbacks then run
        // on the main-thread executor.
        endTask.addOnCompleteListener(OnCompleteListeners.NO_OP);
        // ReviewCallbacks with 0 is attached as the success listener and with 1 as the failure
        // listener, both bound to the same prompter.
        ReviewCallbacks success = new ReviewCallbacks(ratingPrompter, 0);
        TaskImpl flowTask = (TaskImpl) endTask;
        Executor executor = TaskExecutors.MAIN_THREAD;
        flowTask.addOnSuccessListener(executor, success);

        ReviewCallbacks failure = new ReviewCallbacks(ratingPrompter, 1);
        flowTask.addOnFailureListener(executor, failure);
        return;
      }
    }

    // Fallback when no review info is available: the miss is logged and the store page for the
    // activity's own package is opened.
    ratingPrompter.logReviewNotShown();
    IntentNavigator navigator = ratingPrompter.support;
    String packageName = ratingPrompter.activity.getPackageName();
    Intrinsics.checkNotNullExpressionValue(packageName, "activity.packageName");
    navigator.openStore(packageName);
  }

  public MultiCallback(TaskCompletionSource completion, CrashlyticsReportWithSessionId reportResult) {
    kind = 3;
    this.target = completion;
    this.item = reportResult;
  }

  public MultiCallback(Uploader uploader, Iterable iterable) {
    kind = 0;
    this.target = uploader;
    this.item = iterable;
  }

  /**
   * Kind 1: execute() reads this map's entries as String keys with Integer drop counts.
   */
  public MultiCallback(Uploader uploader, Map map) {
    kind = 1;
    this.target = uploader;
    this.item = map;
  }

  public MultiCallback(ImageCropViewHolder holder, ImageFileForCrop imageFile) {
    kind = 5;
    this.target = holder;
    this.item = imageFile;
  }

  public MultiCallback(ReviewManager manager, RatingPrompter ratingPrompter) {
    kind = 4;
    this.target = manager;
    this.item = ratingPrompter;
  }

  /**
   * Kind 2: handle() forwards each provider to dependency first, then to dependency2.
   */
  public MultiCallback(Deferred.DeferredHandler dependency, Deferred.DeferredHandler dependency2) {
    kind = 2;
    this.target = dependency;
    this.item = dependency2;
  }
}
