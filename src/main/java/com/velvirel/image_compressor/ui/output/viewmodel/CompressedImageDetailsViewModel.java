/*
 * Holds the image-details state and performs single-image deletes and folder queries. The activity
 * fills imageUriString, imagePosition and outputType from launch extras. The load methods pick the
 * storage path for the running Android version and ask the ImageFinder for that folder's images.
 * deleteImage runs DeleteImageAction in the view model's coroutine scope and returns a LiveData
 * that later receives the outcome. When the system requires user consent, the action instead
 * records pendingDeleteImage and posts an IntentSender to intentSenderData; the activity retries
 * through deleteImage once consent returns OK.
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
import app.media.ImageFinder;

import app.di.OperationResult;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;

import java.util.List;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CompressedImageDetailsViewModel extends BaseViewModel {
    /**
     * Set only when a delete needs consent. The activity reads and clears it on an OK result for
     * request code 6.
     */
    public ImageFile pendingDeleteImage;
    public String imageUriString = "";

    public ImageFinder dataFetchingTask;
    public ImageDeleter imageDeleteTask;
    public int imagePosition;
    /**
     * Carries consent requests. Values are posted from the coroutine, and postValue delivers them
     * to observers on the main thread.
     */
    public final MutableLiveData<IntentSender> intentSenderData;
    public int outputType;

    public final ImageFinder getDataFetchingTask() {
        ImageFinder imageFinder = dataFetchingTask;
        if (imageFinder != null) {
            return imageFinder;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dataFetchingTask");
        throw null;
    }

    public final LiveData<OperationResult<Boolean>> deleteImage(ImageFile currentImage) {
        MutableLiveData<OperationResult<Boolean>> result = new MutableLiveData<>();
        // Returns at once. The LiveData holds no value until the action posts one, and it receives
        // none at all when the action asks for consent instead.
        BuildersKt.launch(this.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CompressedImageDetailsViewModel.DeleteImageAction(currentImage, this, result, null));
        return result;
    }

    public final List<ImageFile> loadCompressedImages() {
        // Uses the scoped path on Android Q and above and the legacy path below. The other two
        // load methods make the same choice for their own folders.
        String path = CompatUtils.isQOrAbove() ? CompatUtils.scopedCompressedPath() : CompatUtils.legacyCompressedPath();
        return this.getDataFetchingTask().queryImages(path);
    }

    public final List<ImageFile> loadCroppedImages() {
        String path = CompatUtils.isQOrAbove() ? CompatUtils.scopedCroppedPath() : CompatUtils.legacyCroppedPath();
        return this.getDataFetchingTask().queryImages(path);
    }

    public final List<ImageFile> loadFitImages() {
        String path = CompatUtils.isQOrAbove() ? CompatUtils.scopedFitPath() : CompatUtils.legacyFitPath();
        return this.getDataFetchingTask().queryImages(path);
    }

    {
        this.intentSenderData = new MutableLiveData<>();
    }

    @DebugMetadata(c = "com.velvirel.image_compressor.ui.output.viewmodel.CompressedImageDetailsViewModel$deleteImage$1", f = "CompressedImageDetailsViewModel.kt", l = {}, m = "invokeSuspend")
    public static final class DeleteImageAction extends SuspendLambda implements Function2<Object, Object, Object> {
        public final ImageFile currentImage;
        public final CompressedImageDetailsViewModel viewModel;
        public final MutableLiveData<OperationResult<Boolean>> result;

        public DeleteImageAction(ImageFile currentImage, CompressedImageDetailsViewModel viewModel,
                MutableLiveData<OperationResult<Boolean>> result, Continuation<? super DeleteImageAction> completion) {
            super(2, (Continuation) completion);
            this.currentImage = currentImage;
            this.viewModel = viewModel;
            this.result = result;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new DeleteImageAction(this.currentImage, this.viewModel, this.result, (Continuation) completion);
        }

        @Override
        public Object invoke(Object scope, Object completion) {
            // Builds a fresh action with the given completion and runs its body straight away,
            // returning Unit. The scope argument is not used.
            DeleteImageAction action = new DeleteImageAction(this.currentImage, this.viewModel, this.result, (Continuation) completion);
            Unit unit = Unit.INSTANCE;
            action.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object outcome) {
            ResultKt.throwOnFailure(outcome);
            Uri uri = Uri.parse(this.currentImage.getUriString());
            ImageDeleter deleter = this.viewModel.imageDeleteTask;
            RecoverableSecurityException recoverable = null;
            // Throws when the deleter was never assigned, before any delete is tried.
            if (deleter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageDeleteTask");
                throw null;
            }
            // The single URI is wrapped in a one-element list for the batch delete call.
            OperationResult<Boolean> deleteResult = deleter.deleteImages(CollectionsKt.listOf(uri));
            if (deleteResult instanceof OperationResult.Failure) {
                Exception exception = ((OperationResult.Failure) deleteResult).exception;
                // Only a SecurityException on Q or later can lead to a consent request; any other
                // failure, and any security failure below Q, is posted as is.
                // RecoverableSecurityException is a subclass of SecurityException, so it passes
                // this test.
                if (exception instanceof SecurityException && CompatUtils.isQOrAbove()) {
                    if (exception instanceof RecoverableSecurityException) {
                        recoverable = (RecoverableSecurityException) exception;
                    }
                    if (recoverable != null) {
                        // Ask the user for permission; the delete is retried once it is granted
                        this.viewModel.pendingDeleteImage = this.currentImage;
                        this.viewModel.intentSenderData.postValue(recoverable.getUserAction().getActionIntent().getIntentSender());
                    } else {
                        // A plain SecurityException carries no user action, so the failure itself
                        // is reported.
                        this.result.postValue(deleteResult);
                    }
                } else {
                    this.result.postValue(deleteResult);
                }
            } else {
                this.result.postValue(deleteResult);
            }
            return Unit.INSTANCE;
        }
    }
}
