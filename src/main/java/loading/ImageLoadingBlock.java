/*
 * Runs as the body of a coroutine: it picks the image list for the view model's output type, finds
 * the index of the image whose URI matches the opened one, and posts the list to the live data.
 * imagePosition is written before postValue, so an observer that receives the list can already
 * read the updated position. Because it uses postValue, the block can run off the main thread.
 */
package loading;

import androidx.lifecycle.MutableLiveData;

import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.ui.output.viewmodel.CompressedImageDetailsViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body of the details screen: loads the images of the output type (1 all, newest first;
 * 2 compressed; 3 cropped; 4 fit), moves imagePosition to the opened image and posts the list.
 */
public final class ImageLoadingBlock implements Function2<Object, Continuation<? super Unit>, Object> {
    public final CompressedImageDetailsViewModel viewModel;
    public final MutableLiveData<List<ImageFile>> imagesLiveData;

    public ImageLoadingBlock(CompressedImageDetailsViewModel viewModel, MutableLiveData<List<ImageFile>> imagesLiveData,
            Continuation<?> continuation) {
        this.viewModel = viewModel;
        this.imagesLiveData = imagesLiveData;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        List<ImageFile> images;
        switch (viewModel.outputType) {
            case 2:
                images = viewModel.loadCompressedImages();
                break;
            case 3:
                images = viewModel.loadCroppedImages();
                break;
            case 4:
                images = viewModel.loadFitImages();
                break;
            default:
                // The compressed list is copied into a new ArrayList first, so adding the other
                // two lists and sorting never change the list the compressed loader returned.
                images = new ArrayList<>(viewModel.loadCompressedImages());
                images.addAll(viewModel.loadCroppedImages());
                images.addAll(viewModel.loadFitImages());
                images.sort((a, b) -> Long.compare(b.getLastModifiedTimestamp(), a.getLastModifiedTimestamp()));
                break;
        }
        // If no URI matches, imagePosition keeps whatever value it had. When several entries share
        // the URI, the first one in list order wins.
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i).getUriString().equals(viewModel.imageUriString)) {
                viewModel.imagePosition = i;
                break;
            }
        }
        imagesLiveData.postValue(images);
        return Unit.INSTANCE;
    }
}
