/*
 * Copies one folder's selected flag onto each image that the view model's file source returns for
 * the folder's relative path. For each image it records the flag in selectionMap under the image
 * URI, then removes every selectedFiles entry with that URI and re-adds the image only when the
 * folder is selected. This leaves at most one selectedFiles entry per processed URI. When the loop
 * ends it posts true to completed, so observers can tell that both shared collections have been
 * updated.
 */
package app.imagepicker;

import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.models.ImageFolder;
import com.velvirel.image_compressor.ui.imagePicker.viewmodel.ImagePickerViewModel;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;


import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.velvirel.image_compressor.ui.imagePicker.viewmodel.ImagePickerViewModel$toggleSelectionForImageFolder$1", f = "ImagePickerViewModel.kt", l = {}, m = "invokeSuspend")
public final class FolderSelectionToggler extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ImageFolder folder;

    public final ImagePickerViewModel viewModel;

    public final androidx.lifecycle.MutableLiveData<Boolean> completed;

    public FolderSelectionToggler(ImageFolder imageFolder, ImagePickerViewModel imagePickerViewModel, androidx.lifecycle.MutableLiveData<Boolean> liveData, Continuation<? super FolderSelectionToggler> continuation) {
        super(2, (Continuation) continuation);
        this.folder = imageFolder;
        this.viewModel = imagePickerViewModel;
        this.completed = liveData;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        Continuation task = (Continuation) continuation;
        // Runs the body on a new instance bound to the given continuation and returns Unit. The
        // body never suspends, so invokeSuspend finishes before invoke returns.
        FolderSelectionToggler toggler = new FolderSelectionToggler(this.folder, this.viewModel, this.completed, task);
        Unit unit = Unit.INSTANCE;
        toggler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Makes the same copy without running it. The value argument is ignored because every
        // input is carried in fields.
        return (Continuation<Unit>) (Continuation) new FolderSelectionToggler(this.folder, this.viewModel, this.completed, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        // Rethrows if the resumed outcome is a failure; otherwise the argument is not used.
        ResultKt.throwOnFailure(outcome);
        String relativePath = this.folder.getRelativePath();
        ArrayList<ImageFile> folderImages = this.viewModel.fileSource.getValue().queryImages(relativePath);
        // The flag is read once before the loop, so every image in the folder gets the same value.
        boolean isSelected = this.folder.isSelected();
        for (ImageFile imageFile : folderImages) {
            this.viewModel.selectionMap.put(imageFile.getUriString(), isSelected);
            // The contains check keeps selectedFiles free of duplicates. Both contains and remove
            // go by ImageFile equality.
            // Matched by URI, since the query returns new instances of images already listed.
            this.viewModel.selectedFiles.removeIf(file -> file.getUriString().equals(imageFile.getUriString()));
            // Example: if the folder is selected and an image with the same URI is already listed,
            // the old entry is removed and the new instance is added, so the list still has one
            // entry. If the folder is unselected, the entry is only removed.
            if (isSelected) {
                this.viewModel.selectedFiles.add(imageFile);
            }
        }
        // postValue hands the value to the main thread, so observers are notified after this body
        // has returned.
        this.completed.postValue(true);
        return Unit.INSTANCE;
    }
}
