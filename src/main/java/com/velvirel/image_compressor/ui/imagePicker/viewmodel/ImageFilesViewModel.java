/*
 * Loads a list of ImageFile off the calling thread. fetchImageFiles launches a coroutine on
 * ioScope whose body reads the lazy ImageFinder, queries it and posts the list to a fresh
 * LiveData; the finder comes from TaskFactory through ImageFilesTaskSupplier.
 */
package com.velvirel.image_compressor.ui.imagePicker.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velvirel.image_compressor.common.base.BaseViewModel;
import com.velvirel.image_compressor.models.ImageFile;

import factory.TaskFactory;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import app.media.ImageFinder;

public final class ImageFilesViewModel extends BaseViewModel {
    /**
     * The first getValue happens inside the coroutine, so the finder is created on ioScope rather
     * than in the constructor or on the caller's thread.
     */
    public final Lazy<ImageFinder> fileSource;

    public ImageFilesViewModel(TaskFactory taskFactory) {
        this.fileSource = LazyKt.lazy(new ImageFilesTaskSupplier(taskFactory));
    }

    /**
     * Returns at once; the list arrives later on the returned LiveData, after the query runs on
     * ioScope. Each call starts a new query and returns a new LiveData.
     */
    public final LiveData<List<ImageFile>> fetchImageFiles() {
        final MutableLiveData<List<ImageFile>> result = new MutableLiveData<>();

        final class FetchImageFileTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            @SuppressWarnings("unchecked")
            FetchImageFileTask(Continuation<?> completion) {
                super(2, (Continuation<Object>) completion);
            }

            @Override
            public final Object invokeSuspend(Object outcome) {
                // Rethrows if the coroutine was resumed with a failure instead of a value.
                ResultKt.throwOnFailure(outcome);
                ArrayList<ImageFile> images = ImageFilesViewModel.this.fileSource.getValue()
                        .queryImages(null);
                // postValue, not setValue, because this runs off the main thread; observers get
                // the list on the main thread later.
                result.postValue(images);
                return Unit.INSTANCE;
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                // launch calls create with the real completion to build the instance the coroutine
                // actually runs.
                return (Continuation) new FetchImageFileTask(completion);
            }

            @Override
            public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
                FetchImageFileTask task = new FetchImageFileTask(completion);
                // The body never suspends, so it runs to the end right here and Unit is returned
                // directly.
                task.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
        }

        // The instance passed with a null completion only serves as a template; the coroutine runs
        // in the copy made by create.
        BuildersKt.launch(this.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchImageFileTask(null));
        return result;
    }

}
