/*
 * Keeps the output screen's selection state and runs batch deletes and URI lookups in the view
 * model's coroutine scope. toggleSelection and replaceSelectedImages keep selectedImages in step
 * with each image's selected flag. getSelectedImageURIList turns that list into parsed URIs.
 * deletePendingImages deletes whatever pendingUris holds, so that list must be filled before the
 * call. Its outcome arrives through a new LiveData, or, when the system asks the user to approve,
 * a consent IntentSender is posted to intentSenderData. Each async method returns its LiveData
 * immediately, and the value arrives later via postValue.
 */
package com.velvirel.image_compressor.ui.output.viewmodel;

import android.app.RecoverableSecurityException;
import android.content.IntentSender;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;


import com.velvirel.image_compressor.common.base.BaseViewModel;
import com.velvirel.image_compressor.models.ImageFile;

import utils.CompatUtils;

import app.media.ImageDeleter;

import app.di.OperationResult;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class OutputViewModel extends BaseViewModel {
    public final MutableLiveData<IntentSender> intentSenderData;
    public List<ImageFile> selectedImages;
    public int currentTab;
    public int selectAllState;
    /**
     * The delete action only reads this list, so after a consent request the same URIs are still
     * here for another attempt.
     */
    public List<Uri> pendingUris;
    public boolean selectionMode;
    public boolean ratingShown;

    public ImageDeleter imageFileDeletingTask;

    public final LiveData<OperationResult<Boolean>> deletePendingImages() {
        MutableLiveData<OperationResult<Boolean>> result = new MutableLiveData<>();
        // The action is an inner class, so it reads pendingUris and the deleter from this instance
        // when it runs, not when it is launched.
        BuildersKt.launch(this.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeletePendingImagesAction(result, null));
        return result;
    }

    public final LiveData<List<Uri>> getSelectedImageURIList() {
        MutableLiveData<List<Uri>> result = new MutableLiveData<>();
        // The returned LiveData always gets a list, even when nothing is selected; in that case
        // the list is empty.
        BuildersKt.launch(this.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectedUriListAction(result, null));
        return result;
    }

    public final void toggleSelection(ImageFile image) {
        // Adds only when the image is selected and absent, and removes only when it is unselected
        // and present, so this method never lists the same image twice. For example, toggling a
        // selected image that is already listed changes nothing. Membership is decided by
        // ImageFile.equals.
        if (image.isSelected() && !this.selectedImages.contains(image)) {
            this.selectedImages.add(image);
        } else if (!image.isSelected() && this.selectedImages.contains(image)) {
            this.selectedImages.remove(image);
        }

    }

    public final void replaceSelectedImages(List<ImageFile> imageFiles) {
        // Clears and then adds, so the list ends up with the given contents in their order.
        // Duplicates in the input are kept.
        this.selectedImages.clear();
        this.selectedImages.addAll(imageFiles);
    }

    {
        this.intentSenderData = new MutableLiveData<>();
        this.selectedImages = new ArrayList<>();
        // Starts on the all tab, with select-all off.
        this.currentTab = 1;
        this.selectAllState = 1;
        this.pendingUris = new ArrayList<>();
    }

    @DebugMetadata(c = "com.velvirel.image_compressor.ui.output.viewmodel.OutputViewModel$deletePendingImages$1", f = "OutputViewModel.kt", l = {}, m = "invokeSuspend")
    final class DeletePendingImagesAction extends SuspendLambda implements Function2<Object, Object, Object> {
        private final MutableLiveData<OperationResult<Boolean>> result;

        DeletePendingImagesAction(MutableLiveData<OperationResult<Boolean>> result, Continuation<? super DeletePendingImagesAction> completion) {
            super(2, (Continuation) completion);
            this.result = result;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new DeletePendingImagesAction(this.result, (Continuation) completion);
        }

        @Override
        public Object invoke(Object scope, Object completion) {
            DeletePendingImagesAction action = new DeletePendingImagesAction(this.result, (Continuation) completion);
            Unit unit = Unit.INSTANCE;
            action.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object outcome) {
            ResultKt.throwOnFailure(outcome);
            // With no pending URIs nothing is deleted, and the result LiveData never gets a value.
            if (!OutputViewModel.this.pendingUris.isEmpty()) {
                OutputViewModel viewModel = OutputViewModel.this;
                ImageDeleter deleter = viewModel.imageFileDeletingTask;
                RecoverableSecurityException recoverable = null;
                if (deleter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageFileDeletingTask");
                    throw null;
                }
                OperationResult<Boolean> deleteResult = deleter.deleteImages(viewModel.pendingUris);
                if (deleteResult instanceof OperationResult.Failure) {
                    Exception exception = ((OperationResult.Failure) deleteResult).exception;
                    // Follows the same consent rule as the single-image delete: only a recoverable
                    // security failure on Q or later becomes an IntentSender. No pending item is
                    // stored here, because the URIs stay in pendingUris.
                    if (exception instanceof SecurityException && CompatUtils.isQOrAbove()) {
                        if (exception instanceof RecoverableSecurityException) {
                            recoverable = (RecoverableSecurityException) exception;
                        }
                        if (recoverable != null) {
                            // Ask the user for permission to delete the files
                            OutputViewModel.this.intentSenderData.postValue(recoverable.getUserAction().getActionIntent().getIntentSender());
                        } else {
                            this.result.postValue(deleteResult);
                        }
                    } else {
                        this.result.postValue(deleteResult);
                    }
                } else {
                    this.result.postValue(deleteResult);
                }
            }
            return Unit.INSTANCE;
        }
    }

    @DebugMetadata(c = "com.velvirel.image_compressor.ui.output.viewmodel.OutputViewModel$getSelectedImageURIList$1", f = "OutputViewModel.kt", l = {}, m = "invokeSuspend")
    final class SelectedUriListAction extends SuspendLambda implements Function2<Object, Object, Object> {
        private final MutableLiveData<List<Uri>> result;

        SelectedUriListAction(MutableLiveData<List<Uri>> result, Continuation<? super SelectedUriListAction> completion) {
            super(2, (Continuation) completion);
            this.result = result;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new SelectedUriListAction(this.result, (Continuation) completion);
        }

        @Override
        public Object invoke(Object scope, Object completion) {
            SelectedUriListAction action = new SelectedUriListAction(this.result, (Continuation) completion);
            Unit unit = Unit.INSTANCE;
            action.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object outcome) {
            ResultKt.throwOnFailure(outcome);
            List<Uri> uriList = new ArrayList<>();
            for (ImageFile image : OutputViewModel.this.selectedImages) {
                // Each entry is parsed from its stored string, keeping the selection order. For
                // example, two selected images yield two URIs in the order they were added.
                Uri uri = Uri.parse(image.getUriString());
                uriList.add(uri);
            }

            this.result.postValue(uriList);
            return Unit.INSTANCE;
        }
    }
}
