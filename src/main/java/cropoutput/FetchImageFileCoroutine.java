package cropoutput;

import android.util.Log;

import functions.p_2;

import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.ui.output.cropOutput.CropOutputViewModel;

import compat.CompatUtils;

import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import w9.h_2;
import androidx.lifecycle.MutableLiveData;

/**
 * Queries images from one folder and marks those already in model.images as selected.
 */
@w9.e_2(c = "com.velvirel.image_compressor.ui.output.cropOutput.CropOutputViewModel$fetchImageFile$1", f = "CropOutputViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchImageFileCoroutine extends h_2 implements p_2 {

    public final MutableLiveData<List<ImageFile>> liveData;
    public final CropOutputViewModel model;

    public FetchImageFileCoroutine(CropOutputViewModel cropOutputViewModel,
            MutableLiveData<List<ImageFile>> liveData,
            u9.d_2<? super FetchImageFileCoroutine> continuation) {
        super(2, (u9.d_2) continuation);
        this.model = cropOutputViewModel;
        this.liveData = liveData;
    }

    @Override
    public Object e(Object scope, Object completion) {
        // Builds a fresh instance from the continuation in completion and runs its body directly
        // in g.
        FetchImageFileCoroutine fetchImageFileCoroutine =
                new FetchImageFileCoroutine(model, liveData, (u9.d_2) completion);
        Unit unit = Unit.INSTANCE;
        fetchImageFileCoroutine.g(unit);
        return unit;
    }

    @Override
    public final u9.d_2<Unit> a(Object value, u9.d_2<?> continuation) {
        return (u9.d_2<Unit>) (u9.d_2) new FetchImageFileCoroutine(model, liveData, (u9.d_2) continuation);
    }

    @Override
    public final Object g(Object result) {
        ResultKt.throwOnFailure(result);
        Object match;
        // The folder is the primary one when preferPrimaryFolder() is true, and the fallback
        // otherwise.
        List<ImageFile> imageFileList = model.dataFetchingTask.queryImages(
                CompatUtils.preferPrimaryFolder() ? CompatUtils.getPrimaryFolder() : CompatUtils.getFallbackFolder());
        Log.e("CropOutputViewModel", Intrinsics.stringPlus("fetchImageFile: imageFileList : ", imageFileList));
        // Each result does a linear search of model.images by URI string, e.g. 100 results and 10
        // selected take up to 1000 comparisons.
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
            // Any earlier selected flag is overwritten: it becomes true exactly when a URI match
            // was found.
            imageFile.setSelected(match != null);
        }
        // The whole list is posted, unselected images included, and an empty result posts an empty
        // list.
        liveData.postValue(imageFileList);
        return Unit.INSTANCE;
    }
}
