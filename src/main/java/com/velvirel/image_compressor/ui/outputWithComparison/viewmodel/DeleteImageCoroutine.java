/*
 * Runs one image deletion for OutputWithComparisonViewModel as a coroutine body and reports the
 * outcome through LiveData. invokeSuspend deletes the image's Uri through the view model's
 * ImageDeleter. It then either posts the OperationResult to the caller's liveData or, for a
 * RecoverableSecurityException on Android Q and later, stores the file in the view model and posts
 * the user-action IntentSender to the shared intentSenderLiveData. create and invoke each build a
 * fresh instance with the same file, view model and liveData.
 */
package com.velvirel.image_compressor.ui.outputWithComparison.viewmodel;


import android.app.RecoverableSecurityException;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.velvirel.image_compressor.models.ImageFile;

import kotlin.ResultKt;

import app.media.ImageDeleter;

import app.di.OperationResult;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import utils.CompatUtils;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.velvirel.image_compressor.ui.outputWithComparison.viewmodel.OutputWithComparisonViewModel$deleteImage$1", f = "OutputWithComparisonViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableLiveData<OperationResult<Boolean>> liveData;
    public final ImageFile file;
    public final OutputWithComparisonViewModel viewModel;

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure. The body has no suspension points,
        // so this check runs only once, on entry.
        ResultKt.throwOnFailure(result);
        Uri imageToDeleteUri = Uri.parse(this.file.getUriString());
        ImageDeleter imageDeleter = this.viewModel.imageDeleteTask;
        if (imageDeleter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageDeleteTask");
        }

        // The URI is wrapped in a one-element list. The results are sent with postValue because
        // this body may run off the main thread, where setValue is not allowed.
        OperationResult<Boolean> deleteResult = imageDeleter.deleteImages(CollectionsKt.listOf(imageToDeleteUri));
        if (deleteResult instanceof OperationResult.Failure) {
            Exception failureCause = ((OperationResult.Failure) deleteResult).exception;
            // On Android Q and later the user has to grant access before the image can be deleted
            if (failureCause instanceof SecurityException && CompatUtils.isQOrAbove()) {
                // Only a RecoverableSecurityException carries a user action. A plain
                // SecurityException, or any failure before Q, goes to liveData unchanged.
                RecoverableSecurityException exception = failureCause instanceof RecoverableSecurityException ? (RecoverableSecurityException) failureCause : null;
                if (exception != null) {
                    // Stored before the IntentSender goes out so that onActivityResult can find it
                    // when the user answers. This call's liveData then never receives a value.
                    this.viewModel.pendingDeleteImage = this.file;
                    this.viewModel.intentSenderLiveData.postValue(exception.getUserAction().getActionIntent().getIntentSender());
                } else {
                    this.liveData.postValue(deleteResult);
                }
            } else {
                this.liveData.postValue(deleteResult);
            }
        } else {
            this.liveData.postValue(deleteResult);
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeleteImageCoroutine(this.file, this.viewModel, this.liveData, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        // Runs the body directly and returns Unit instead of a suspension marker, because
        // invokeSuspend never suspends.
        DeleteImageCoroutine coroutine = new DeleteImageCoroutine(this.file, this.viewModel, this.liveData, continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public DeleteImageCoroutine(ImageFile file, OutputWithComparisonViewModel viewModel,
            MutableLiveData<OperationResult<Boolean>> liveData, Continuation<? super DeleteImageCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.file = file;
        this.viewModel = viewModel;
        this.liveData = liveData;
    }
}
