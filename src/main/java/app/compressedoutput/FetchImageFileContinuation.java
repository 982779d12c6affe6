/*
 * Runs the coroutine body that loads the images in the compressed output folder, marks those
 * already chosen as selected and posts the list to a LiveData. invoke builds a fresh instance and
 * runs invokeSuspend directly, and create also builds a fresh instance. invokeSuspend reads
 * dataFetchingTask and images from the shared CompressedOutputViewModel, so images must be
 * assigned before launch. It never suspends, so it completes in a single call on whatever thread
 * the launching scope uses.
 */
package app.compressedoutput;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.ui.output.compressedOutput.CompressedOutputViewModel;

import kotlin.coroutines.jvm.internal.DebugMetadata;


import kotlin.ResultKt;

import java.util.ArrayList;
import java.util.List;

import app.media.ImageFinder;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import utils.CompatUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
    f = "CompressedOutputViewModel.kt",
    l = {},
    m = "invokeSuspend",
    c = "com.velvirel.image_compressor.ui.output.compressedOutput.CompressedOutputViewModel$fetchImageFile$1")
public final class FetchImageFileContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Supplies dataFetchingTask for the query and the images list used to decide selection.
    public final CompressedOutputViewModel viewModel;
    // The LiveData the fragment observes; it receives the marked list.
    public final MutableLiveData<List<ImageFile>> imageListLiveData;

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // A new instance per call keeps each launch's state separate; invokeSuspend finishes
        // without suspending, so Unit is returned after the work is done.
        FetchImageFileContinuation fetch = new FetchImageFileContinuation(this.viewModel, this.imageListLiveData, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        fetch.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the value the coroutine was resumed with is a failure.
        ResultKt.throwOnFailure(result);

        // The folder path depends on CompatUtils.isQOrAbove(): the scoped path when it is true,
        // the legacy path otherwise.
        String selectedFolder = CompatUtils.isQOrAbove() ? CompatUtils.scopedCompressedPath() : CompatUtils.legacyCompressedPath();
        ImageFinder dataFetchingTask = this.viewModel.dataFetchingTask;
        // Throws if the view model's task was never assigned.
        if(dataFetchingTask == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataFetchingTask");
            throw null;
        }

        ArrayList<ImageFile> imageFileList = dataFetchingTask.queryImages(selectedFolder);
        Log.e("CompressedOutputViewMod", Intrinsics.stringPlus("fetchImageFile: imageFileList : ", imageFileList));

        // Marks a fetched file as selected when the view model's images hold the same uri
        for (ImageFile imageFile : imageFileList) {
            // Every fetched file is set explicitly, so stale flags reset to false; for example, 3
            // fetched files where one uri is in images end with one selected and two cleared.
            ImageFile match = null;
            for (ImageFile image : this.viewModel.images) {
                if (Intrinsics.areEqual(image.getUriString(), imageFile.getUriString())) {
                    match = image;
                    break;
                }
            }
            imageFile.setSelected(match != null);
        }

        // postValue works from any thread; if several posts happen before the main thread
        // dispatches, only the last value is delivered.
        this.imageListLiveData.postValue(imageFileList);

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The incoming value is ignored; only the completion is kept.
        return (Continuation) (new FetchImageFileContinuation(this.viewModel, imageListLiveData, (Continuation) completion));
    }

    public FetchImageFileContinuation(CompressedOutputViewModel viewModel, MutableLiveData<List<ImageFile>> imageListLiveData, Continuation<? super FetchImageFileContinuation> continuation) {
        // Arity 2 matches Function2's two arguments.
        super(2, (Continuation)continuation);
        this.viewModel = viewModel;
        this.imageListLiveData = imageListLiveData;
    }
}
