/*
 * Suspend body that loads the images chosen for cropping from the view model's SelectedImagesStore
 * and publishes them as crop entries. It stores a mapped copy of the selection on the view model,
 * clears each image's selected flag and adds each image's byte size to the shared stats counter.
 * It then posts one ImageFileForCrop per image to imagesLiveData. Both create and invoke build a
 * fresh instance with the same three captured values, and invoke runs that instance's body at once
 * on the calling thread and returns Unit.
 */
package app.crop.viewmodel;


import app.imagecompressor.SelectedImagesStore;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.jvm.functions.Function2;
import support.ImageFileMapper;
import kotlin.jvm.internal.Ref;

import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.AspectRatio;
import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.models.ImageFileForCrop;
import com.velvirel.image_compressor.ui.imageCrop.viewmodel.ImageCropViewModel;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.lifecycle.MutableLiveData;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;

@DebugMetadata(c = "com.velvirel.image_compressor.ui.imageCrop.viewmodel.ImageCropViewModel$fetchChosenImagesToCrop$1", f = "ImageCropViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchChosenImagesToCropAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Running byte total shared with the caller, so sizes are added onto whatever value it already
    // holds.
    public final Ref.LongRef stats;
    public final MutableLiveData<List<ImageFileForCrop>> imagesLiveData;
    public final ImageCropViewModel viewModel;

    public FetchChosenImagesToCropAction(ImageCropViewModel viewModel, MutableLiveData<List<ImageFileForCrop>> imagesLiveData,
            Ref.LongRef stats, Continuation<? super FetchChosenImagesToCropAction> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.imagesLiveData = imagesLiveData;
        this.stats = stats;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FetchChosenImagesToCropAction(viewModel, imagesLiveData, stats, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;

        final FetchChosenImagesToCropAction action = new FetchChosenImagesToCropAction(
                this.viewModel,
                this.imagesLiveData,
                this.stats,
                completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);

        ImageCropViewModel viewModel = this.viewModel;
        SelectedImagesStore store = viewModel.selectedImagesStore;
        // An unset selectedImagesStore throws instead of continuing with null.
        if (store == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedImagesStore");
            throw null;
        }

        List<ImageFile> list = store.getSelectedImages();
        // A null or empty selection skips the mapping and the size sum, leaving
        // viewModel.imageFiles and stats unchanged.
        if (!(list == null || list.isEmpty())) {
            List filesForCompress = ImageFileMapper.map(list);
            viewModel.imageFiles = filesForCompress;

            for (ImageFile imageFile : list) {
                imageFile.setSelected(false);
                long size = imageFile.getSizeInBytes();
                // Example: sizes 1000 and 2500 with stats starting at 0 leave stats.element at
                // 3500.
                stats.element = size + stats.element;
            }
        }

        ArrayList<ImageFileForCrop> imageForCropList = new ArrayList<>();
        // An empty or null selection adds no entries but still reaches postValue, so observers
        // receive an empty list.
        if (list != null) {
           for (ImageFile imageFile : list) {

               // Every entry gets the same AspectRatio (-1, -1, the crop_free icons and true),
               // whatever the image's own width and height.
               ImageFileForCrop imageFileForCrop = new ImageFileForCrop(
                       imageFile.getTitle(),
                       imageFile.getRelativePath(),
                       imageFile.getUriString(),
                       imageFile.getLastModifiedTimestamp(),
                       imageFile.getSizeInBytes(),
                       imageFile.getWidth(),
                       imageFile.getHeight(),
                       new AspectRatio(
                               -1,
                               -1,
                               R.drawable.crop_free,
                               R.drawable.crop_free_click,
                               true));
               imageForCropList.add(imageFileForCrop);
            }
        }

        // postValue lets this run off the main thread, and LiveData delivers the list to observers
        // on the main thread later.
        this.imagesLiveData.postValue(imageForCropList);
        return Unit.INSTANCE;
    }
}
