package app.jobs;

import ui.helpers.IntentNavigator;
import app.rating2.RatingPrompter;
import app.rating2.ReviewCallbacks;
import a6.y_2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.util.Log;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.isseiaoki.simplecropview.CropImageView;
import com.velvirel.image_compressor.models.ImageFileForCrop;

import crop.ImageCropViewHolder;

import h4.p_2;

import app.jobs.k_2;

import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

import v5.s_2;

// Shared callback holder; kind selects which of the callbacks below the instance stands for.
public final class MultiCallback implements l3.b_2.a_2, s6.a_2.a_3, h4.c_2, CropImageView.b_2 {

  /**
   * kind is set by the constructor: 0 and 1 serve d(), 2 serves f(), 3 onFailure, 4 b(), 5 a().
   * Calling a method meant for another kind fails on a cast.
   */
  public final int kind;
  public final Object target;
  public final Object item;

  /**
   * A null exception counts as success, and completion receives reportResult instead.
   */
  public void onFailure(Exception exc) {
    h4.i_2 completion = (h4.i_2) this.target;
    y_2 reportResult = (y_2) this.item;
    d6.a_2 shared = g6.a_2.b;
    if (exc != null) {
      completion.a(exc);
    } else {
      completion.b(reportResult);
    }
  }

  @Override
  public final Object d() {
    switch (kind) {
      case 0:
        k_2 uploader = (k_2) this.target;
        Iterable iterable = (Iterable) this.item;
        uploader.c.d(iterable);
        return null;
      default:
        k_2 uploader2 = (k_2) this.target;
        Map map = (Map) this.item;
        Objects.requireNonNull(uploader2);
        // Every key is reported under INVALID_PAYLOD with its value, which must be an Integer or
        // the cast fails.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
          uploader2.i.a(((Integer) entry.getValue()).intValue(), h3.c_2.a_2.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }
  }

  @Override
  public void f(s6.b_2 provider) {
    s6.a_2.a_3 dependency = (s6.a_2.a_3) this.target;
    s6.a_2.a_3 dependency2 = (s6.a_2.a_3) this.item;
    s6.a_2.a_3<Object> defaultHandler = s_2.c;
    // Both dependencies get the same provider, target first.
    dependency.f(provider);
    dependency2.f(provider);
  }

  public void a() {
    ImageCropViewHolder this$0 = (ImageCropViewHolder) this.target;
    ImageFileForCrop imageFileToCrop = (ImageFileForCrop) this.item;
    int depth = ImageCropViewHolder.DEFAULT_INDEX;
    h5.e_2.h(this$0, "this$0");
    h5.e_2.h(imageFileToCrop, "$imageFile");

    // Each change of crop area stores the current crop and frame rects on the image file.
    RectF cropRect = this$0.cropImageView.getCropRect();
    RectF frameRect = this$0.cropImageView.getFrameRect();

    h5.e_2.f(cropRect, "cropRect");
    imageFileToCrop.setCropRect(cropRect);
    h5.e_2.f(frameRect, "frameRect");
    imageFileToCrop.setFrameRect(frameRect);

    // Logs at error level on every change.
    Log.e("ImageCropViewHolder", "bindImageFile: CropAreaChangeListener, cropRect : " + cropRect + ", frameRect : " + frameRect);
  }

  @Override
  public void b(h4.h_2 task) {
    o5.f_2 manager = (o5.f_2) this.target;
    RatingPrompter ratingPrompter = (RatingPrompter) this.item;
    h5.e_2.h(manager, "$manager");
    h5.e_2.h(ratingPrompter, "this$0");
    h5.e_2.h(task, "task");
    // The review flow starts only when the task succeeded and gave non-null info; otherwise it
    // falls through to opening the store page.
    if (task.l()) {
      o5.b_2 reviewInfo = (o5.b_2) task.i();
      if (reviewInfo != null) {
        Activity activity = ratingPrompter.activity;
        h4.h_2 endTask;
        // When b() is true, a task completed with null takes the place of the flow and no activity
        // is started.
        if (reviewInfo.b()) {
          endTask = h4.k_2.c(null);
        } else {
          Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
          intent.putExtra("confirmation_intent", reviewInfo.a());
          intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
          h4.i_2 completion = new h4.i_2<>();

          // The receiver holds completion, whose task becomes endTask below.
          intent.putExtra("result_receiver", new o5.e_2(manager.b, completion));
          activity.startActivity(intent);
          endTask = completion.a;
        }

        h5.e_2.f(endTask, "manager.launchReviewFlow(activity, reviewInfo)");
        endTask.b(b3.b_2.s);
        ReviewCallbacks success = new ReviewCallbacks(ratingPrompter, 0);
        p_2 runnable = (p_2) endTask;
        Executor executor = h4.j_2.a;
        // Both the success and failure listeners run on the same executor; 0 and 1 pick the
        // ReviewCallbacks behaviour.
        runnable.c(executor, success);

        ReviewCallbacks blocker = new ReviewCallbacks(ratingPrompter, 1);
        runnable.d(executor, blocker);
        // Returning here skips the store fallback.
        return;
      }
    }

    ratingPrompter.logReviewNotShown();
    IntentNavigator navigator = ratingPrompter.support;
    String packageName = ratingPrompter.activity.getPackageName();
    h5.e_2.f(packageName, "activity.packageName");
    navigator.openStore(packageName);
  }

  public MultiCallback(h4.i_2 completion, y_2 reportResult) {
    kind = 3;
    this.target = completion;
    this.item = reportResult;
  }

  public MultiCallback(k_2 uploader, Iterable iterable) {
    kind = 0;
    this.target = uploader;
    this.item = iterable;
  }

  public MultiCallback(k_2 uploader, Map map) {
    kind = 1;
    this.target = uploader;
    this.item = map;
  }

  public MultiCallback(ImageCropViewHolder holder, ImageFileForCrop imageFile) {
    kind = 5;
    this.target = holder;
    this.item = imageFile;
  }

  public MultiCallback(o5.f_2 manager, RatingPrompter ratingPrompter) {
    kind = 4;
    this.target = manager;
    this.item = ratingPrompter;
  }

  public MultiCallback(s6.a_2.a_3 dependency, s6.a_2.a_3 dependency2) {
    kind = 2;
    this.target = dependency;
    this.item = dependency2;
  }
}
