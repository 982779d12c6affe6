/*
 * Saves the view model's current selectedFiles list as JSON in the SharedPreferences of the
 * selected-images store and then signals completion. Gson serializes whole ImageFile objects, not
 * only their paths, and the JSON is written under the key selected_images_path, replacing any
 * earlier value. Posting true to completed tells observers that the write has been queued.
 */
package app.imagepicker;

import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.ui.imagePicker.viewmodel.ImagePickerViewModel;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;


import app.imagecompressor.SelectedImagesListToken;
import app.imagecompressor.SelectedImagesStore;

import java.util.List;

import com.google.gson.Gson;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.velvirel.image_compressor.ui.imagePicker.viewmodel.ImagePickerViewModel$cacheSelectedImagePaths$1", f = "ImagePickerViewModel.kt", l = {}, m = "invokeSuspend")
public final class SelectedPathsCacher extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ImagePickerViewModel viewModel;

    public final androidx.lifecycle.MutableLiveData<Boolean> completed;

    public SelectedPathsCacher(ImagePickerViewModel imagePickerViewModel, androidx.lifecycle.MutableLiveData<Boolean> liveData, Continuation<? super SelectedPathsCacher> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = imagePickerViewModel;
        this.completed = liveData;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        Continuation task = (Continuation) continuation;
        SelectedPathsCacher cacher = new SelectedPathsCacher(this.viewModel, this.completed, task);
        Unit unit = Unit.INSTANCE;
        cacher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SelectedPathsCacher(this.viewModel, this.completed, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        ResultKt.throwOnFailure(outcome);
        SelectedImagesStore store = viewModel.selectedImagesStore.getValue();
        List<ImageFile> selectedFiles = viewModel.selectedFiles;
        // The token's Type supplies the list's element type, so Gson serializes each element as an
        // ImageFile by its fields.
        String json = new Gson().toJson(selectedFiles, new SelectedImagesListToken().getType());
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so completed can be posted before the file is written; later reads of the same
        // preferences still see the new value.
        store.prefs.edit().putString("selected_images_path", json).apply();
        this.completed.postValue(true);
        return Unit.INSTANCE;
    }
}
