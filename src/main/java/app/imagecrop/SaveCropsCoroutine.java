/*
 * Wraps a call to saveImagesToGallery as a two-argument function of scope and continuation, so it
 * can be launched as a coroutine body. The activity, tracker and start page are fixed at
 * construction and passed on at invoke.
 */
package app.imagecrop;

import com.velvirel.image_compressor.ui.imageCrop.activity.ImageCropActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

/** Launchable body of the crop save producer (saveImagesToGallery). */
public final class SaveCropsCoroutine implements Function2<Object, Continuation<? super Unit>, Object> {
    public final ImageCropActivity activity;
    /**
     * Ref.IntRef is a mutable int box shared by reference, so changes the save makes to it are
     * seen by whoever created it.
     */
    public final Ref.IntRef tracker;
    public final int startPage;

    public SaveCropsCoroutine(ImageCropActivity activity, Ref.IntRef tracker, int startPage, Continuation<?> continuation) {
        this.activity = activity;
        this.tracker = tracker;
        this.startPage = startPage;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        // Returns the helper's result unchanged, so a suspension result reaches the coroutine
        // machinery as it is.
        return SaveImagesToGalleryKt.saveImagesToGallery(activity, tracker, startPage, continuation);
    }
}
