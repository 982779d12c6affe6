/*
 * Suspend block that lists the images in the cropped-output folder and marks each one found in the
 * view model's current selection. It has no suspension point, so a single invokeSuspend call does
 * all the work. The path is chosen by Android version, and each file counts as selected when its
 * URI string equals that of any image in model.images. The finished list goes to the given
 * LiveData with postValue, which may be called from any thread.
 */
package cropoutput;

import android.util.Log;


import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.ui.output.cropOutput.CropOutputViewModel;

import utils.CompatUtils;

import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;

@DebugMetadata(c = "com.velvirel.image_compressor.ui.output.cropOutput.CropOutputViewModel$fetchImageFile$1", f = "CropOutputViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchImageFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableLiveData<List<ImageFile>> liveData;
    public final CropOutputViewModel model;

    public FetchImageFileCoroutine(CropOutputViewModel cropOutputViewModel,
            MutableLiveData<List<ImageFile>> liveData,
            Continuation<? super FetchImageFileCoroutine> continuation) {
        // Arity 2 matches the scope and continuation arguments of invoke.
        super(2, (Continuation) continuation);
        this.model = cropOutputViewModel;
        this.liveData = liveData;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // Builds a fresh instance from the continuation in completion and runs its body directly
        // in g.
        FetchImageFileCoroutine fetchImageFileCoroutine =
                new FetchImageFileCoroutine(model, liveData, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        fetchImageFileCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each start gets a fresh instance that shares the same model and LiveData.
        return (Continuation<Unit>) (Continuation) new FetchImageFileCoroutine(model, liveData, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before any work is done.
        ResultKt.throwOnFailure(result);
        Object match;
        List<ImageFile> imageFileList = model.dataFetchingTask.queryImages(
                CompatUtils.isQOrAbove() ? CompatUtils.scopedCroppedPath() : CompatUtils.legacyCroppedPath());
        Log.e("CropOutputViewModel", Intrinsics.stringPlus("fetchImageFile: imageFileList : ", imageFileList));
        // A linear search per file: 10 files against 5 selected images costs up to 50 URI
        // comparisons.
        for (ImageFile imageFile : imageFileList) {
            List<ImageFile> images = model.images;
            Iterator<ImageFile> it = images.iterator();
            while (true) {
                if (!it.hasNext()) {
                    match = null;
                    break;
                }
                match = it.next();
                if (Intrinsics.areEqual(((ImageFile) match).getUriString(), imageFile.getUriString())) {
                    break;
                }
            }
            // The flag is set both ways, so a file that is no longer in the selection is cleared.
            imageFile.setSelected(match != null);
        }
        liveData.postValue(imageFileList);
        return Unit.INSTANCE;
    }
}
