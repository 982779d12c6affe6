/*
 * Holds the output screen's state across configuration changes and starts image deletion on the
 * base class's coroutineScope. The activity fills compressionResults and summaryText and reads
 * pendingDeleteImage and ratingShown. All deletions share intentSenderLiveData, while each
 * deleteImage call returns its own LiveData.
 */
package com.velvirel.image_compressor.ui.outputWithComparison.viewmodel;

import android.content.IntentSender;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velvirel.image_compressor.common.base.BaseViewModel;
import com.velvirel.image_compressor.models.CompressionResult;
import com.velvirel.image_compressor.models.ImageFile;

import app.media.ImageDeleter;

import app.imagecompressor.StringResolver;

import app.di.OperationResult;

import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class OutputWithComparisonViewModel extends BaseViewModel {
    public final MutableLiveData<IntentSender> intentSenderLiveData;
    public StringResolver resourceHelper;
    public ImageDeleter imageDeleteTask;
    public List<CompressionResult> compressionResults = new ArrayList<>();
    public String summaryText = "";
    public ImageFile pendingDeleteImage;
    public boolean ratingShown;

    public final LiveData<OperationResult<Boolean>> deleteImage(ImageFile file) {
        MutableLiveData<OperationResult<Boolean>> liveData = new MutableLiveData<>();
        // launch returns at once, so the returned LiveData stays empty until the coroutine posts a
        // result. If permission is needed, it never receives one.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteImageCoroutine(file, this, liveData, null));
        return liveData;
    }

    public OutputWithComparisonViewModel() {
        this.intentSenderLiveData = new MutableLiveData<>();
    }
}
