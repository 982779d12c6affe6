/*
 * Shows the image files of one folder as a three-column grid and lets the user toggle selections
 * or open an image full screen. onViewCreated sets up the grid and then picks a data source. If
 * the arguments carry a non-empty "image_folder_path", a background ImageFilesFetcher fills a new
 * LiveData on the view model's ioScope, together with the host's selection map. Otherwise the
 * source is the view model's fetchImageFiles result. Either source feeds filesObserver. The view
 * model and adapter are created lazily, on first access, from delegates built in the constructor.
 */
package app.imagepicker.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function0;

import app.crashreport.ViewModelObserver;
import app.imagepicker.ImageFilesFetcher;
import kotlin.Lazy;

import cropoutput.Coroutines;

import ui.helpers.IntentNavigator;
import ui.imagePicker.adapter.ImageFileAdapter;

import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.ui.imagePicker.activity.ImagePickerActivity;
import com.velvirel.image_compressor.ui.imagePicker.viewmodel.ImageFilesViewModel;

import java.util.List;
import java.util.Map;

public final class ImageFilesFragment extends FileListFragmentHiltBase implements ImageFileAdapter.ImageFileListener {
    /**
     * Dereferenced without a null check in openImageDetail, so it must be assigned before any item
     * can be opened.
     */
    public IntentNavigator activityNavigator;
    /**
     * Optional; while null, selection toggles still update the grid but nobody is told.
     */
    public ImageFileListener imageFileListener;
    /**
     * Resolves ImageFilesViewModel from this fragment's own ViewModelStore, not the activity's, so
     * other fragments do not share it.
     */
    public final Lazy viewModelDelegate;
    public final Lazy imageAdapterDelegate;
    /**
     * One observer instance, attached to whichever LiveData onViewCreated picks.
     */
    public final Observer<List<ImageFile>> filesObserver;

    @Override
    public void onImageClick(ImageFile imageFile, int position) {
        RecyclerView.Adapter adapter = getImageAdapter();
        // The model object is flipped before notifyItemChanged so the rebind draws the new state,
        // for example unselected to selected.
        imageFile.setSelected(!imageFile.isSelected());
        adapter.notifyItemChanged(position);
        ImageFileListener listener = this.imageFileListener;
        if (listener != null) {
            listener.onImageSelected(imageFile, position);
        }
    }

    @Override
    public void openImageDetail(ImageFile imageFile, int position) {
        View rootView = getView();
        // findViewByPosition returns null when that position is not currently laid out, so the
        // navigator may receive a null item view.
        RecyclerView.LayoutManager layoutManager = ((RecyclerView) (rootView == null ? null
                : rootView.findViewById(R.id.imageGridView))).getLayoutManager();
        View itemView = layoutManager == null ? null : layoutManager.findViewByPosition(position);
        activityNavigator.openFullScreenImage(imageFile, itemView);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Three columns, so position 4 lands in the second row, middle cell.
        GridLayoutManager manager = new GridLayoutManager(requireContext(), 3);
        View rootView = getView();
        ((RecyclerView) (rootView == null ? null : rootView.findViewById(R.id.imageGridView)))
                .setLayoutManager(manager);
        ((RecyclerView) (rootView == null ? null : rootView.findViewById(R.id.imageGridView)))
                .setAdapter(getImageAdapter());
        Bundle arguments = getArguments();
        LiveData<List<ImageFile>> data;
        if (arguments != null) {
            // The "" default makes a missing key behave the same as an empty path.
            String currentImageFolderPath = arguments.getString("image_folder_path", "");
            Log.e("ImageFilesFragment", "fetchImages: imageFolderPath : " + currentImageFolderPath);
            // An empty or missing path falls back to the view model's own fetchImageFiles source.
            if (currentImageFolderPath != null && currentImageFolderPath.length() != 0) {
                ImageFilesViewModel model = getViewModel();
                FragmentActivity activity = requireActivity();
                // Only an ImagePickerActivity host provides a selection map; any other host passes
                // null to the fetcher.
                Map selectionMap = activity instanceof ImagePickerActivity
                        ? ((ImagePickerActivity) activity).getSelectionMap()
                        : null;
                // A new LiveData is made on each view creation and is not held by the view model,
                // so a recreated view starts a fresh load.
                MutableLiveData<List<ImageFile>> filesLiveData = new MutableLiveData<>();
                data = filesLiveData;
                // Loads the images of the folder in the background and posts them to filesLiveData
                Coroutines.launch$default(model.ioScope, null, null,
                        new ImageFilesFetcher(model, currentImageFolderPath, filesLiveData, selectionMap, null),
                        3, null);
            } else {
                data = getViewModel().fetchImageFiles();
            }
        } else {
            data = getViewModel().fetchImageFiles();
        }
        // Tying the observation to the view lifecycle stops updates once the view is destroyed,
        // even though the fragment itself may live on.
        data.observe(getViewLifecycleOwner(), filesObserver);
    }

    /**
     * Only builds the delegates; nothing is resolved until getViewModel or getImageAdapter is
     * first called.
     */
    public ImageFilesFragment() {
        FilesOwnerSupplier ownerProducer = new FilesOwnerSupplier(this);
        viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(ImageFilesViewModel.class),
                new FilesViewModelStoreSupplier(ownerProducer), this::getDefaultViewModelCreationExtras, null);
        imageAdapterDelegate = Coroutines.lazy(new ImageAdapterInitializer());
        filesObserver = new ViewModelObserver(this);
    }

    /**
     * The first call runs ImageAdapterInitializer, which calls requireContext, so this must not be
     * called before the fragment is attached.
     */
    public final ImageFileAdapter getImageAdapter() {
        return (ImageFileAdapter) imageAdapterDelegate.getValue();
    }

    public final ImageFilesViewModel getViewModel() {
        return (ImageFilesViewModel) viewModelDelegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.all_image_fragment, group, false);
    }

    /**
     * Receives the tapped file after its selection flag has already been toggled, along with its
     * adapter position.
     */
    public interface ImageFileListener {
        void onImageSelected(ImageFile imageFile, int position);
    }

    /** Creates the image grid adapter on first use. */
    private final class ImageAdapterInitializer extends Lambda implements Function0 {
        ImageAdapterInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Passes the fragment as the adapter's ImageFileAdapter.ImageFileListener, so item
            // taps come back to onImageClick and openImageDetail.
            return new ImageFileAdapter(requireContext(), ImageFilesFragment.this);
        }
    }

    /** Supplies the fragment that owns the view model store. */
    private static final class FilesOwnerSupplier extends Lambda implements Function0 {
        private final Fragment fragment;

        FilesOwnerSupplier(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            // Returning the fragment itself scopes the view model to this fragment.
            return fragment;
        }
    }

    /** Supplies the view model store of the owner given by ownerProducer. */
    private static final class FilesViewModelStoreSupplier extends Lambda implements Function0 {
        private final Function0 ownerProducer;

        FilesViewModelStoreSupplier(Function0 ownerProducer) {
            super(0);
            this.ownerProducer = ownerProducer;
        }

        @Override
        public Object invoke() {
            // The cast holds because Fragment implements ViewModelStoreOwner.
            ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
            return viewModelStore;
        }
    }
}
