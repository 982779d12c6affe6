/*
 * Shows cropped output images in a two-column grid and keeps their selection in step with the
 * activity's shared OutputViewModel. Each resume starts a FetchImageFileCoroutine that lists the
 * files, marks those found in the shared selection, and posts the list to a new LiveData that the
 * observer watches. A tap either toggles selection or opens details, and a long press starts
 * action mode in OutputActivity. onViewCreated must run before loadImages or any click handler,
 * because it sets outputViewModel.
 */
package cropoutput;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.imagelist.FileListAdapter;
import app.crashreport.ViewModelObserver;

import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.ui.output.activity.OutputActivity;
import com.velvirel.image_compressor.ui.output.cropOutput.CropOutputViewModel;
import com.velvirel.image_compressor.ui.output.viewmodel.OutputViewModel;

import java.util.List;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import ui.helpers.IntentNavigator;
import androidx.lifecycle.MutableLiveData;

public final class CropOutputFragment extends CropOutputBaseFragment implements FileListAdapter.SelectionListener {

    /**
     * The view model is scoped to this fragment, because FragmentOwnerLambda supplies this
     * fragment as the store owner.
     */
    public final Lazy cropViewModelLazy =
            androidx.fragment.app.x0_2.a(this, Reflection.getOrCreateKotlinClass(CropOutputViewModel.class),
                    new ViewModelStoreLambda(new FragmentOwnerLambda(this)), null);

    /**
     * The adapter is built on first getAdapter() call. That call needs an attached context,
     * because AdapterFactory calls requireContext().
     */
    public final Lazy adapterLazy = Coroutines.lazy(new AdapterFactory());
    /**
     * Null until onViewCreated assigns it.
     */
    public OutputViewModel outputViewModel;
    public IntentNavigator activityNavigator;
    public final Observer<List<ImageFile>> imagesObserver = new ViewModelObserver(this);

    public CropOutputFragment() {
    }

    public final FileListAdapter getAdapter() {
        return (FileListAdapter) adapterLazy.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.crop_output_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(requireContext(), 2);
        ((RecyclerView) view.findViewById(R.id.cropOutputImageList)).setLayoutManager(layoutManager);
        ((RecyclerView) view.findViewById(R.id.cropOutputImageList)).setAdapter(getAdapter());

        // Taken from the activity's provider, so every fragment of the same activity shares this
        // instance and its selection.
        outputViewModel =
                new ViewModelProvider(requireActivity()).get(OutputViewModel.class);
    }

    @Override
    public void onResume() {

        super.onResume();
        // Images are reloaded on every onResume call, after the super call.
        loadImages();
    }

    public final void loadImages() {
        CropOutputViewModel cropOutputViewModel = (CropOutputViewModel) cropViewModelLazy.getValue();
        // Hands over the shared list itself, so the coroutine matches against the selection as it
        // stands now.
        cropOutputViewModel.images = outputViewModel.selectedImages;
        // Each load posts into its own LiveData.
        MutableLiveData<List<ImageFile>> imagesLiveData = new MutableLiveData<>();
        BuildersKt.launch(cropOutputViewModel.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new FetchImageFileCoroutine(cropOutputViewModel, imagesLiveData, null));
        // Observing after the launch still delivers the list: LiveData keeps the last posted value
        // and sends it once the view owner is active.
        imagesLiveData.observe(getViewLifecycleOwner(), imagesObserver);
    }

    @Override
    public void onItemClick(ImageFile imageFile, int position) {
        // In selection mode a tap toggles the item. Otherwise it opens the details for
        // that image's URI.
        if (outputViewModel.selectionMode) {
            toggleImageSelection(imageFile, position);
        } else {
            activityNavigator
                    .openOutputDetails(imageFile.getUriString(),
                            position, 3);
        }
    }

    @Override
    public void onItemLongClick(ImageFile imageFile, int position) {
        // Does nothing when the host is not OutputActivity. Otherwise action mode starts first and
        // then the pressed item is toggled.
        if (requireActivity() instanceof OutputActivity) {
            ((OutputActivity) requireActivity()).startActionMode();
            toggleImageSelection(imageFile, position);
        }
    }

    public final void toggleImageSelection(ImageFile imageFile, int position) {
        // The item's own flag and the shared selection are toggled together, so the grid and the
        // view model stay in agreement.
        imageFile.toggleSelection();
        outputViewModel.toggleSelection(imageFile);
        // refresh the toggled row
        getAdapter().notifyItemRangeChanged(position, 1);
        // The action mode title is refreshed only when the host is OutputActivity.
        if (requireActivity() instanceof OutputActivity) {
            ((OutputActivity) requireActivity()).updateActionModeTitle();
        }
    }

    /**
     * Builds the adapter for the lazy field, passing this fragment as the selection listener.
     */
    private class AdapterFactory extends Lambda implements Function0 {
        AdapterFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            return new FileListAdapter(requireContext(), CropOutputFragment.this);
        }
    }
}
