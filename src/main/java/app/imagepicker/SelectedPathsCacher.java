package app.imagepicker;

import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.ui.imagePicker.viewmodel.ImagePickerViewModel;

import continuations.Resumable;

import kotlin.Unit;

import coroutines.SuspendBlock;
import coroutines.SuspendMetadata;

import functions.Combiner;

import app.imagecompressor.SelectedImagesListToken;
import app.imagecompressor.SelectedImagesStore;

import java.util.List;

import com.google.gson.Gson;

import kotlin.ResultKt;

@SuspendMetadata(c = "com.velvirel.image_compressor.ui.imagePicker.viewmodel.ImagePickerViewModel$cacheSelectedImagePaths$1", f = "ImagePickerViewModel.kt", l = {}, m = "invokeSuspend")
public final class SelectedPathsCacher extends SuspendBlock implements Combiner {

    public final ImagePickerViewModel viewModel;

    public final androidx.lifecycle.MutableLiveData<Boolean> completed;

    public SelectedPathsCacher(ImagePickerViewModel imagePickerViewModel, androidx.lifecycle.MutableLiveData<Boolean> liveData, Resumable<? super SelectedPathsCacher> continuation) {
        super(2, (Resumable) continuation);
        this.viewModel = imagePickerViewModel;
        this.completed = liveData;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        Resumable task = (Resumable) continuation;
        SelectedPathsCacher cacher = new SelectedPathsCacher(this.viewModel, this.completed, task);
        Unit unit = Unit.INSTANCE;
        cacher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Resumable<Unit> create(Object value, Resumable<?> completion) {
        return (Resumable<Unit>) (Resumable) new SelectedPathsCacher(this.viewModel, this.completed, (Resumable) completion);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        ResultKt.throwOnFailure(outcome);
        SelectedImagesStore store = viewModel.selectedImagesStore.getValue();
        List<ImageFile> selectedFiles = viewModel.selectedFiles;
        // The token's type tells the mapper the list's element type for serialising.
        String json = new Gson().toJson(selectedFiles, new SelectedImagesListToken().getType());
        // apply queues the write asynchronously. true is posted right after queuing, so it can
        // precede the write reaching disk.
        store.prefs.edit().putString("selected_images_path", json).apply();
        this.completed.postValue(true);
        return Unit.INSTANCE;
    }
}
