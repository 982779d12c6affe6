/*
 * Wraps a call to saveBitmapsToGallery as a two-argument function of scope and continuation, so it
 * can be launched as a coroutine body. The view model is fixed at construction and passed on at
 * invoke.
 */
package app.crop.viewmodel;

import com.velvirel.image_compressor.ui.imageCrop.viewmodel.ImageCropViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Launchable body of the crop save consumer (saveBitmapsToGallery). */
public final class SaveBitmapToFileCoroutine implements Function2<Object, Continuation<? super Unit>, Object> {
    public final ImageCropViewModel viewModel;

    public SaveBitmapToFileCoroutine(ImageCropViewModel viewModel, Continuation<?> continuation) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        // Returns the helper's result unchanged, so a suspension result reaches the coroutine
        // machinery as it is.
        return SaveBitmapToFileCoroutineKt.saveBitmapsToGallery(viewModel, continuation);
    }
}
