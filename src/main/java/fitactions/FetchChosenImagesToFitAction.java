/*
 * Reads the store's selected images and clears each one's selected flag. It then wraps each
 * image's title, relative path and URI together with a ratio into an ImageFileForFit. The
 * resulting list is posted to the LiveData passed in.
 */
package fitactions;

import androidx.lifecycle.MutableLiveData;

import app.imagecompressor.SelectedImagesStore;

import com.velvirel.image_compressor.models.AspectRatio;
import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.models.ImageFileForFit;
import com.velvirel.image_compressor.ui.imageFit.viewmodel.ImageFitViewModel;

import cropadapters.RatioAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body of the fit screen's fetch: reads the chosen images and posts one ImageFileForFit
 * each, starting on the first fixed ratio (the one the ratio list pre-selects).
 */
public final class FetchChosenImagesToFitAction implements Function2<Object, Continuation<? super Unit>, Object> {
    public final ImageFitViewModel viewModel;
    public final MutableLiveData<List<ImageFileForFit>> imagesLiveData;

    /**
     * The continuation is not kept: invoke does its work without suspending and returns Unit at
     * once.
     */
    public FetchChosenImagesToFitAction(ImageFitViewModel viewModel, MutableLiveData<List<ImageFileForFit>> imagesLiveData,
            Continuation<?> continuation) {
        this.viewModel = viewModel;
        this.imagesLiveData = imagesLiveData;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        SelectedImagesStore store = viewModel.selectedImagesStore;
        // A missing store fails the fetch with an exception instead of posting an empty list.
        if (store == null) {
            throw new IllegalStateException("selectedImagesStore");
        }
        List<ImageFile> list = store.getSelectedImages();
        List<ImageFileForFit> images = new ArrayList<>();
        if (list != null) {
            for (ImageFile imageFile : list) {
                // The flag is reset on each returned image before that image is wrapped.
                imageFile.setSelected(false);
                // A fresh ratio list per image gives each page its own AspectRatio, so marking one
                // as selected does not mark another. Index 1 is the 1:1 entry.
                AspectRatio ratio = RatioAdapter.ratioList().get(1);
                ratio.setSelected(true);
                images.add(new ImageFileForFit(imageFile.getTitle(), imageFile.getRelativePath(), imageFile.getUriString(), ratio));
            }
        }
        // postValue can be called from a background thread. A null list from the store still posts
        // an empty list.
        imagesLiveData.postValue(images);
        return Unit.INSTANCE;
    }
}
