/*
 * Coroutine body that loads the images chosen for compression from SelectedImagesStore into
 * VelneRaViewModel and posts them. When the list is non-empty, it becomes viewModel.images and
 * only its first entry is marked selected. A null or empty list is posted unchanged, and the view
 * model is left alone. There are no suspension points, so invoke runs the whole load inline.
 */
package app.velnera;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.TypeIntrinsics;

import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.ui.velneRa.viewmodel.VelneRaViewModel;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MutableLiveData;

import app.imagecompressor.SelectedImagesStore;

import kotlin.Unit;

import java.util.List;
import java.util.Objects;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.velvirel.image_compressor.ui.velneRa.viewmodel.VelneRaViewModel$fetchChosenImagesToCompress$1", f = "VelneRaViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchChosenImagesToCompress extends SuspendLambda implements Function2<Object, Object, Object> {

    public final VelneRaViewModel viewModel;
    public final MutableLiveData<List<ImageFile>> imageListLiveData;

    public FetchChosenImagesToCompress(VelneRaViewModel viewModel, MutableLiveData<List<ImageFile>> imageListLiveData, Continuation<? super FetchChosenImagesToCompress> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.imageListLiveData = imageListLiveData;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FetchChosenImagesToCompress(viewModel, imageListLiveData, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Each invocation runs a fresh instance sharing the same view model and LiveData.
        FetchChosenImagesToCompress task = new FetchChosenImagesToCompress(viewModel, imageListLiveData, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        // selectedImagesStore is a Kotlin Lazy; getValue creates the store on first use and
        // returns the same instance afterwards.
        SelectedImagesStore selectedImagesStore = (SelectedImagesStore) viewModel.selectedImagesStore.getValue();

        List<ImageFile> imageList = selectedImagesStore.getSelectedImages();

        if (imageList != null && !imageList.isEmpty()) {
            // asMutableList casts the same list rather than copying it, so viewModel.images and
            // the posted list are one object.
            List<ImageFile> mutableImages = TypeIntrinsics.asMutableList(imageList);
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(mutableImages, "<set-?>");
            viewModel.images = mutableImages;

            // Only the first chosen image starts out selected
            for (ImageFile imageFile : imageList) {
                imageFile.setSelected(false);
            }
            // get(0) cannot fail here because the list was checked to be non-empty; for example,
            // three images end up as true, false, false.
            imageList.get(0).setSelected(true);
        }
        // Posted even when the list is null or empty, so observers always receive a value after
        // the load.
        this.imageListLiveData.postValue(imageList);

        return Unit.INSTANCE;
    }
}
