package com.velvirel.image_compressor.ui.outputWithComparison.viewmodel;

import functions.p_2;

import android.app.RecoverableSecurityException;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.velvirel.image_compressor.models.ImageFile;

import kotlin.ResultKt;

import app.media.ImageDeleter;

import app.di.OperationResult;

import coroutines.context2.d_2;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import utils.CompatUtils;

import w9.e_2;
import w9.h_2;

/**
 * Body of deleteImage. It deletes one image and sends the outcome either to that call's LiveData
 * or, when consent is needed, to the view model.
 */
@e_2(c = "com.velvirel.image_compressor.ui.outputWithComparison.viewmodel.OutputWithComparisonViewModel$deleteImage$1", f = "OutputWithComparisonViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteImageCoroutine extends h_2 implements p_2 {
    public final MutableLiveData<OperationResult<Boolean>> liveData;
    public final ImageFile file;
    public final OutputWithComparisonViewModel viewModel;

    @Override
    public final Object g(Object result) {
        ResultKt.throwOnFailure(result);
        // The stored URI string is parsed back into a Uri for the deleter.
        Uri imageToDeleteUri = Uri.parse(this.file.getUriString());
        ImageDeleter imageDeleter = this.viewModel.imageDeleteTask;
        if (imageDeleter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageDeleteTask");
        }

        OperationResult<Boolean> deleteResult = imageDeleter.deleteImages(CollectionsKt.listOf(imageToDeleteUri));
        if (deleteResult instanceof OperationResult.Failure) {
            Exception failureCause = ((OperationResult.Failure) deleteResult).exception;
            // On Android Q and later the user has to grant access before the image can be deleted
            if (failureCause instanceof SecurityException && CompatUtils.isQOrLater()) {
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
    public final d_2<Unit> a(Object value, d_2<?> continuation) {
        return (d_2<Unit>) (d_2) new DeleteImageCoroutine(this.file, this.viewModel, this.liveData, (d_2) continuation);
    }

    @Override
    public Object e(Object scope, Object completion) {
        d_2 continuation = (d_2) completion;
        DeleteImageCoroutine coroutine = new DeleteImageCoroutine(this.file, this.viewModel, this.liveData, continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.g(unit);
        return unit;
    }

    public DeleteImageCoroutine(ImageFile file, OutputWithComparisonViewModel viewModel,
            MutableLiveData<OperationResult<Boolean>> liveData, d_2<? super DeleteImageCoroutine> continuation) {
        // Arity 2 matches the two-argument invoke in e.
        super(2, (d_2) continuation);
        this.file = file;
        this.viewModel = viewModel;
        this.liveData = liveData;
    }
}
