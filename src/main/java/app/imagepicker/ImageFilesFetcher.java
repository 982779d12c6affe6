/*
 * Loads the images of one folder from the view model's file source and marks each one selected or
 * unselected before publishing the list. Selection state comes from selectionMap, keyed by image
 * URI string. Images missing from the map are marked unselected, and so is every image when the
 * map is null. The finished list is posted to the images LiveData in one step, after every element
 * has been marked.
 */
package app.imagepicker;

import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.ui.imagePicker.viewmodel.ImageFilesViewModel;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;


import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.velvirel.image_compressor.ui.imagePicker.viewmodel.ImageFilesViewModel$fetchImageFilesFromFolder$1", f = "ImageFilesViewModel.kt", l = {}, m = "invokeSuspend")
public final class ImageFilesFetcher extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ImageFilesViewModel viewModel;

    public final String folderPath;

    public final androidx.lifecycle.MutableLiveData<List<ImageFile>> images;

    // Optional map from URI string to selected flag; it may be null.
    public final Map<String, Boolean> selectionMap;

    public ImageFilesFetcher(ImageFilesViewModel viewModel, String folderPath, androidx.lifecycle.MutableLiveData<List<ImageFile>> images, Map<String, Boolean> selectionMap, Continuation<? super ImageFilesFetcher> task) {
        super(2, (Continuation) task);
        this.viewModel = viewModel;
        this.folderPath = folderPath;
        this.images = images;
        this.selectionMap = selectionMap;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        Continuation task = (Continuation) continuation;
        // Runs the body at once on a fresh instance with the given continuation and returns Unit,
        // since the body never suspends.
        ImageFilesFetcher fetcher = new ImageFilesFetcher(this.viewModel, this.folderPath, this.images, this.selectionMap, task);
        Unit unit = Unit.INSTANCE;
        fetcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ImageFilesFetcher(this.viewModel, this.folderPath, this.images, this.selectionMap, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        ResultKt.throwOnFailure(outcome);
        ArrayList<ImageFile> folderImages = this.viewModel.fileSource.getValue().queryImages(this.folderPath);
        for (ImageFile imageFile : folderImages) {
            // Defaults to false, so a null map and a missing or null entry all leave the image
            // unselected. Example: with the map {uriA=true} and images A and B, A is marked
            // selected and B is not.
            boolean selected = false;
            if (this.selectionMap != null) {
                Boolean isSelected = this.selectionMap.get(imageFile.getUriString());
                selected = isSelected != null ? isSelected : false;
            }
            imageFile.setSelected(selected);
        }
        // The list from queryImages is posted as is, with its elements changed in place.
        this.images.postValue(folderImages);
        return Unit.INSTANCE;
    }
}
