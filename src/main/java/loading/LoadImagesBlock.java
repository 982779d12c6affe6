/*
 * Runs as a suspend lambda. invokeSuspend reads the picker's stored selection and shares that one
 * list object through result, the view model and the live data. It sums the image sizes for the
 * info text, applies the current compression settings and posts the list. create and invoke each
 * build a fresh block over the same view model, result holder and live data for a new completion.
 */
package loading;

import androidx.lifecycle.MutableLiveData;

import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.ui.talnoNia.viewmodel.TalnoNiaViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineScope;

import utils.CompatUtils;

/**
 * Loads the images the picker stored into the fast-compression view model, applies the chosen
 * settings to them, sets the info text (count and total size) and posts the list.
 */
public final class LoadImagesBlock extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final TalnoNiaViewModel viewModel;
    public final Ref.ObjectRef<List<ImageFile>> result;
    public final MutableLiveData<List<ImageFile>> images;

    @SuppressWarnings("unchecked")
    public LoadImagesBlock(TalnoNiaViewModel viewModel, Ref.ObjectRef result, MutableLiveData<List<ImageFile>> images, Continuation<?> completion) {
        super(2, (Continuation<Object>) completion);
        this.viewModel = viewModel;
        this.result = result;
        this.images = images;
    }

    @Override
    public Object invokeSuspend(Object outcome) {
        // A failed outcome passed in on resume is rethrown here, before any state is touched.
        ResultKt.throwOnFailure(outcome);
        List<ImageFile> list = viewModel.selectedImagesStore.getSelectedImages();
        // A null selection becomes an empty list, so the info text reports 0 images and a total of
        // "0 B".
        if (list == null) {
            list = new ArrayList<>();
        }
        result.element = list;
        viewModel.images = list;
        // The total is kept in a long. For example, images of 1536 and 512 bytes sum to 2048,
        // which formatFileSize shows as "2.00 KB".
        long totalSize = 0L;
        for (ImageFile image : list) {
            totalSize += image.getSizeInBytes();
        }
        viewModel.selectedImageInfoText = viewModel.stringResolver.getFormattedString(
                R.string.selected_images_info, list.size(), CompatUtils.formatFileSize(totalSize));
        // The settings chosen so far (the preset applied before the list arrived) now reach the images.
        viewModel.applyCompressionSettings();
        // The list is posted last, so observers see it only after the info text and settings are
        // in place.
        images.postValue(list);
        return Unit.INSTANCE;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation<?>) new LoadImagesBlock(viewModel, result, images, completion);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return new LoadImagesBlock(viewModel, result, images, completion).invokeSuspend(Unit.INSTANCE);
    }
}
