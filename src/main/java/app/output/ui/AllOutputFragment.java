/*
 * Shows the output images in a two-column grid. A tap either opens details or toggles selection,
 * and a long press starts action mode on the host activity. Selection state (selectionMode and
 * selectedImages) lives in an activity-scoped OutputViewModel. The fragment-scoped
 * AllOutputViewModel is handed that selection list before each fetch. On every resume, loadImages
 * launches a FetchImageFilesJob on the view model's ioScope, which posts the sorted list into a
 * new LiveData observed with imageFilesObserver. onViewCreated must have set outputViewModel
 * before loadImages, onItemClick or toggleImageSelection run, since each reads it.
 */
package app.output.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;

import app.crashreport.ViewModelObserver;
import app.imagelist.FileListAdapter;

import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.ui.output.activity.OutputActivity;
import com.velvirel.image_compressor.ui.output.allOutput.AllOutputViewModel;
import com.velvirel.image_compressor.ui.output.viewmodel.OutputViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import ui.helpers.IntentNavigator;

/**
 * Grid of output images. A tap opens details, or toggles selection in selection mode;
 * a long press starts action mode.
 */
public final class AllOutputFragment extends HiltBaseFragment implements FileListAdapter.SelectionListener {
    /**
     * Not assigned in this class, and onItemClick uses it without a null check, so it must be set
     * before the first tap outside selection mode.
     */
    public IntentNavigator activityNavigator;
    /**
     * Set up in the constructor against this fragment's own ViewModelStore, so this view model
     * lasts as long as the fragment, not the activity.
     */
    public final Lazy allOutputViewModelLazy;
    /**
     * Built on the first getValue call; it calls requireContext inside, so the fragment must be
     * attached by then.
     */
    public final Lazy adapterLazy;
    /**
     * Null until onViewCreated assigns the activity-scoped instance.
     */
    public OutputViewModel outputViewModel;
    /**
     * One observer instance, reused for every LiveData that loadImages creates.
     */
    public final Observer<List<ImageFile>> imageFilesObserver = new ViewModelObserver(this);

    public final FileListAdapter getAdapter() {
        return (FileListAdapter)this.adapterLazy.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.all_output_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(view, "view");
        // Scoped to the activity, so selectionMode and selectedImages are shared with the host
        // activity rather than kept per fragment.
        ViewModel viewModel = new ViewModelProvider(requireActivity()).get(OutputViewModel.class);

        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(requir…putViewModel::class.java)");
        outputViewModel = (OutputViewModel) viewModel;
        // The span count of 2 gives two images per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 2);
        // The list is found through getView rather than the view parameter; both refer to the
        // inflated all_output_fragment layout at this point.
        View view2 = getView();
       ((RecyclerView) (view2 == null ? null : view2.findViewById(R.id.allOutputImageList))).setLayoutManager(gridLayoutManager);
        View view3 = getView();
       ((RecyclerView) (view3 == null ? null : view3.findViewById(R.id.allOutputImageList))).setAdapter(this.getAdapter());


    }

    @Override
    public void onResume() {
        super.onResume();
        // Images are loaded again every time onResume runs, not only once after the view is created.
        loadImages();
    }

    @Override
    public void onItemClick(ImageFile imageFile, int position) {

        // In selection mode a tap only toggles; otherwise it opens details with the item's URI
        // string, its position and the constant 1, passed on as is.
        if (outputViewModel.selectionMode) {
            toggleImageSelection(imageFile, position);
        }
        else {
            activityNavigator.openOutputDetails(imageFile.getUriString(), position, 1);
        }
    }

    @Override
    public void onItemLongClick(ImageFile imageFile, int position) {

        // Only an OutputActivity host can start action mode; with any other host the long press
        // does nothing, not even a toggle.
        if (requireActivity() instanceof OutputActivity) {
            ((OutputActivity)requireActivity()).startActionMode();
            toggleImageSelection(imageFile, position);
        }
    }

    public final void toggleImageSelection(ImageFile imageFile, int position) {
        // Both the item's own flag and the shared list in OutputViewModel are updated. The adapter
        // draws the new state now, and a later reload restores it, because FetchImageFilesJob
        // marks items by matching URIs against that list.
        imageFile.toggleSelection();

        outputViewModel.toggleSelection(imageFile);
        // Redraws only the changed row: a range of length 1 starting at position.
        this.getAdapter().notifyItemRangeChanged(position, 1);
        // The action mode title is refreshed only when the host is an OutputActivity, mirroring
        // onItemLongClick.
        if (requireActivity() instanceof OutputActivity) {
            ((OutputActivity)requireActivity()).updateActionModeTitle();
        }
    }

    public final void loadImages() {
        AllOutputViewModel viewModel = (AllOutputViewModel) allOutputViewModelLazy.getValue();

        // The same list object is handed over, not a copy; the fetch job reads it to decide which
        // items start out selected.
        List<ImageFile> images = outputViewModel.selectedImages;

        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(images, "<set-?>");
        viewModel.images = images;


        AllOutputViewModel viewModel2 = (AllOutputViewModel) allOutputViewModelLazy.getValue();

        Objects.requireNonNull(viewModel2);
        // Each call creates a new LiveData, observed with the view lifecycle owner so that
        // delivery stops when the view is destroyed.
        MutableLiveData<List<ImageFile>> imageListData = new MutableLiveData<>();
        // The job runs on ioScope and finishes with postValue, which delivers the list to
        // imageFilesObserver on the main thread.
        BuildersKt.launch(viewModel2.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchImageFilesJob(viewModel2, imageListData, null));
        imageListData.observe(this.getViewLifecycleOwner(), this.imageFilesObserver);


    }

    public AllOutputFragment() {
        // Supplies this fragment as the ViewModelStoreOwner, so AllOutputViewModel is scoped to
        // the fragment.
        Function0<Fragment> ownerProducer = new Function0<Fragment>() {

            @Override
            public Fragment invoke() {
                return AllOutputFragment.this;
            }
        };
        this.allOutputViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AllOutputViewModel.class), new Function0<ViewModelStore>() {

            @Override
            public ViewModelStore invoke() {
                ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
        }, this::getDefaultViewModelCreationExtras, null);
        // The adapter gets this fragment as its SelectionListener, so item taps and long presses
        // come back to onItemClick and onItemLongClick.
        this.adapterLazy = LazyKt.lazy(new Function0<FileListAdapter>() {


            @Override
            public FileListAdapter invoke() {
                return new FileListAdapter(AllOutputFragment.this.requireContext(), AllOutputFragment.this);
            }
        });
    }
}
