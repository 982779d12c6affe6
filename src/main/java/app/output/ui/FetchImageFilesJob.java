/*
 * Coroutine body that gathers images from three output folders, orders them newest first, marks
 * the ones already selected and posts the list. Folder paths come from CompatUtils, with the
 * scoped or legacy variant chosen by isQOrAbove. Each folder is queried through the view model's
 * data fetching task. Selection is read from viewModel.images, which AllOutputFragment.loadImages
 * assigns just before launching this job. The result goes to the LiveData given at construction,
 * so the job can run off the main thread.
 */
package app.output.ui;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function2;

import android.util.Log;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.ui.output.allOutput.AllOutputViewModel;

import utils.CompatUtils;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.velvirel.image_compressor.ui.output.allOutput.AllOutputViewModel$fetchImageFile$1", f = "AllOutputViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchImageFilesJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableLiveData<List<ImageFile>> liveData;
    public final AllOutputViewModel viewModel;

    // The arity of 2 matches Function2; the continuation is null when AllOutputFragment constructs
    // the job directly.
    public FetchImageFilesJob(AllOutputViewModel viewModel, MutableLiveData<List<ImageFile>> liveData, Continuation<? super FetchImageFilesJob> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.liveData = liveData;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // create and invoke each build a fresh instance sharing the same view model and LiveData,
        // so the original object is never resumed itself.
        return (Continuation<Unit>) (Continuation) new FetchImageFilesJob(this.viewModel, this.liveData, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        FetchImageFilesJob job = new FetchImageFilesJob(this.viewModel, this.liveData, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend contains no suspension points, so the whole fetch completes inside this
        // call.
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(result);
        Objects.requireNonNull(this.viewModel);
        String cameraDirectory = CompatUtils.isQOrAbove() ? CompatUtils.scopedCompressedPath() : CompatUtils.legacyCompressedPath();
        Objects.requireNonNull(this.viewModel);
        String compressedDirectory = CompatUtils.isQOrAbove() ? CompatUtils.scopedCroppedPath() : CompatUtils.legacyCroppedPath();
        Objects.requireNonNull(this.viewModel);
        String downloadsDirectory = CompatUtils.isQOrAbove() ? CompatUtils.scopedFitPath() : CompatUtils.legacyFitPath();
        List<ImageFile> imageFileList = new ArrayList<>();
        ArrayList<ImageFile> cameraFiles = this.viewModel.getDataFetchingTask().queryImages(cameraDirectory);
        ArrayList<ImageFile> compressedFiles = this.viewModel.getDataFetchingTask().queryImages(compressedDirectory);
        ArrayList<ImageFile> downloadFiles = this.viewModel.getDataFetchingTask().queryImages(downloadsDirectory);
        // Folders are appended in query order, and the same file found in two folders is kept
        // twice.
        imageFileList.addAll(cameraFiles);
        imageFileList.addAll(compressedFiles);
        imageFileList.addAll(downloadFiles);
        // A list of zero or one item is left as it is.
        if (imageFileList.size() > 1) {
            // Newest files first
            CollectionsKt.sortWith(imageFileList, new Comparator() {
                @Override
                public final int compare(Object first, Object second) {
                    // The arguments are swapped (second before first) so larger timestamps sort
                    // first; for example, 300, 100, 200 becomes 300, 200, 100.
                    return ComparisonsKt.compareValues(((ImageFile)second).getLastModifiedTimestamp(), ((ImageFile)first).getLastModifiedTimestamp());
                }
            });
        }

        // Keep files selected that the view model already has selected
        for (ImageFile file : imageFileList) {
            // Matching is by URI string, not object identity, because freshly queried ImageFile
            // objects differ from those in viewModel.images. Every file gets an explicit true or
            // false, which clears any stale flag.
            boolean selected = false;
            for (ImageFile imageFile : this.viewModel.images) {

                if (Intrinsics.areEqual(imageFile.getUriString(), file.getUriString())) {

                    selected = true;
                    break;
                }
            }
            file.setSelected(selected);
        }
        Log.e("AllOutputViewModel", Intrinsics.stringPlus("fetchImageFile: imageFileList : ", imageFileList));
        // postValue is used because this runs on the IO scope; observers receive the list on the
        // main thread.
        this.liveData.postValue(imageFileList);
        return Unit.INSTANCE;
    }
}
