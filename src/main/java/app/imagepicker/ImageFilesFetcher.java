package app.imagepicker;

import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.ui.imagePicker.viewmodel.ImageFilesViewModel;

import continuations.Resumable;

import kotlin.Unit;

import coroutines.SuspendBlock;
import coroutines.SuspendMetadata;

import functions.Combiner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.ResultKt;

@SuspendMetadata(c = "com.velvirel.image_compressor.ui.imagePicker.viewmodel.ImageFilesViewModel$fetchImageFilesFromFolder$1", f = "ImageFilesViewModel.kt", l = {}, m = "invokeSuspend")
public final class ImageFilesFetcher extends SuspendBlock implements Combiner {

    public final ImageFilesViewModel viewModel;

    public final String folderPath;

    public final androidx.lifecycle.MutableLiveData<List<ImageFile>> images;

    public final Map<String, Boolean> selectionMap;

    public ImageFilesFetcher(ImageFilesViewModel viewModel, String folderPath, androidx.lifecycle.MutableLiveData<List<ImageFile>> images, Map<String, Boolean> selectionMap, Resumable<? super ImageFilesFetcher> task) {
        super(2, (Resumable) task);
        this.viewModel = viewModel;
        this.folderPath = folderPath;
        this.images = images;
        this.selectionMap = selectionMap;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        Resumable task = (Resumable) continuation;
        ImageFilesFetcher fetcher = new ImageFilesFetcher(this.viewModel, this.folderPath, this.images, this.selectionMap, task);
        Unit unit = Unit.INSTANCE;
        fetcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Resumable<Unit> create(Object value, Resumable<?> completion) {
        return (Resumable<Unit>) (Resumable) new ImageFilesFetcher(this.viewModel, this.folderPath, this.images, this.selectionMap, (Resumable) completion);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        // Rethrows if the resumed value is a failure result. Otherwise the value is ignored.
        ResultKt.throwOnFailure(outcome);
        ArrayList<ImageFile> folderImages = this.viewModel.fileSource.getValue().queryImages(this.folderPath);
        for (ImageFile imageFile : folderImages) {
            boolean selected = false;
            // A null map means nothing is selected. An image whose URI string is absent from the
            // map is also unselected.
            if (this.selectionMap != null) {
                Boolean isSelected = this.selectionMap.get(imageFile.getUriString());
                selected = isSelected != null ? isSelected : false;
            }
            imageFile.setSelected(selected);
        }
        // Posted once, after every flag is set.
        this.images.postValue(folderImages);
        return Unit.INSTANCE;
    }
}
