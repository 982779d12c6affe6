/*
 * Body of a coroutine that scans an output folder for images and publishes them with their
 * selection marks. It reads the image finder and the current selection list from the FitViewModel
 * and looks up files in a folder chosen by Android version. It flags each file whose uri string
 * appears in the selection, then posts the whole list to the LiveData given at construction. Both
 * create and invoke build a fresh instance from the same view model and LiveData.
 */
package calvotec;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.ui.output.calvoTec.FitViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.media.ImageFinder;

import utils.CompatUtils;

import kotlin.ResultKt;

@DebugMetadata(c = "com.velvirel.image_compressor.ui.output.calvoTec.FitViewModel$fetchImageFile$1", f = "FitViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchImageFilesContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableLiveData<List<ImageFile>> liveData;
    public final FitViewModel viewModel;

    public FetchImageFilesContinuation(FitViewModel fitViewModel, MutableLiveData<List<ImageFile>> liveData, Continuation<? super FetchImageFilesContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = fitViewModel;
        this.liveData = liveData;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FetchImageFilesContinuation(this.viewModel, this.liveData, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        FetchImageFilesContinuation fetch = new FetchImageFilesContinuation(this.viewModel, this.liveData, continuation);
        Unit unit = Unit.INSTANCE;
        // There is no suspension point in the body, so invoke runs it to completion on the calling
        // thread and then returns Unit.
        fetch.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any work is done.
        ResultKt.throwOnFailure(result);
        // Android Q or above queries the scoped path; older versions query the legacy one.
        String folder = CompatUtils.isQOrAbove() ? CompatUtils.scopedFitPath() : CompatUtils.legacyFitPath();
        ImageFinder imageFinder = this.viewModel.dataFetchingTask;
        // dataFetchingTask must be set on the view model before this runs; otherwise an
        // uninitialized-property exception is thrown and nothing is posted.
        if (imageFinder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataFetchingTask");
            throw null;
        }
        ArrayList<ImageFile> imageFileList = imageFinder.queryImages(folder);
        Log.e("FitViewModel", Intrinsics.stringPlus("fetchImageFile: imageFileList : ", imageFileList));
        // Mark each found file as selected when its uri is already in the selection
        for (ImageFile imageFile : imageFileList) {
            // This is a linear scan of the selection for each found file, so cost grows with both
            // list sizes. With selection {A} and found files A and B, A is flagged and B is
            // cleared.
            Iterator<ImageFile> it = this.viewModel.images.iterator();
            Object match;
            while (true) {
                if (it.hasNext()) {
                    match = it.next();
                    if (Intrinsics.areEqual(((ImageFile) match).getUriString(), imageFile.getUriString())) {
                        break;
                    }
                } else {
                    match = null;
                    break;
                }
            }
            // False is written as well as true, so a stale flag is cleared when a file's uri is no
            // longer in the selection.
            imageFile.setSelected(match != null);
        }
        // postValue is used because this may run off the main thread; LiveData delivers the list
        // to observers on the main thread.
        this.liveData.postValue(imageFileList);
        return Unit.INSTANCE;
    }
}
