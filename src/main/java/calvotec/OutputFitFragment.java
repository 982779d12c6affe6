/*
 * Connects the image grid to two ViewModels: a FitViewModel scoped to this fragment that loads
 * files, and an OutputViewModel shared with the host activity that holds selection state.
 * onViewCreated fetches the shared ViewModel and sets up the grid. Every onResume copies the
 * shared selection into FitViewModel and launches a fresh fetch, whose results imageFilesObserver
 * receives. The SelectionListener callbacks update both the image and the shared ViewModel before
 * redrawing a single row.
 */
package calvotec;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.ui.output.activity.OutputActivity;
import com.velvirel.image_compressor.ui.output.calvoTec.FitViewModel;
import com.velvirel.image_compressor.ui.output.viewmodel.OutputViewModel;

import cropoutput.Coroutines;

import app.imagelist.FileListAdapter;

import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import ui.helpers.IntentNavigator;

import app.crashreport.ViewModelObserver;

/**
 * Shows the found output images in a two-column grid. A tap opens details, or toggles selection
 * in selection mode.
 */
public final class OutputFitFragment extends HiltBaseFragment implements FileListAdapter.SelectionListener {
    /**
     * Opens the details screen; it must be set before a tap outside selection mode, or onItemClick
     * throws.
     */
    public IntentNavigator activityNavigator;

    /**
     * Built on the first getAdapter call using requireContext, so it must not be read before the
     * fragment is attached.
     */
    public final Lazy adapterLazy;

    public final Observer<List<ImageFile>> imageFilesObserver;

    /**
     * Lives in this fragment's own ViewModelStore, so it is cleared with the fragment, unlike
     * outputViewModel.
     */
    public final Lazy fitViewModelLazy;
    /**
     * Assigned in onViewCreated; every method here that reads it throws if called earlier.
     */
    public OutputViewModel outputViewModel;

    public OutputFitFragment() {
        FragmentOwnerFunction ownerFunction = new FragmentOwnerFunction(this);
        this.fitViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FitViewModel.class), new ViewModelStoreFunction(ownerFunction), this::getDefaultViewModelCreationExtras, null);
        this.adapterLazy = Coroutines.lazy((Function0) () -> new FileListAdapter(requireContext(), this));
        this.imageFilesObserver = new ViewModelObserver(this);
    }

    public final FileListAdapter getAdapter() {
        return (FileListAdapter) this.adapterLazy.getValue();
    }

    public final void loadImages() {
        FitViewModel fitViewModel = (FitViewModel) this.fitViewModelLazy.getValue();
        OutputViewModel outputViewModel = this.outputViewModel;
        if (outputViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("outputViewModel");
            throw null;
        }
        // This assigns the shared list itself, not a copy, so the fetch sees the selection as it
        // stands when the fetch runs.
        fitViewModel.images = outputViewModel.selectedImages;
        FitViewModel fitViewModel2 = (FitViewModel) this.fitViewModelLazy.getValue();
        fitViewModel2.getClass();
        // Each call creates its own LiveData for the fetch to post to. It is observed with the
        // view's lifecycle, so the observation ends when this view is destroyed.
        MutableLiveData<List<ImageFile>> liveData = new MutableLiveData<>();
        Coroutines.launch$default(fitViewModel2.scope, null, null, new FetchImageFilesContinuation(fitViewModel2, liveData, null), 3, null);
        liveData.observe(getViewLifecycleOwner(), this.imageFilesObserver);
    }

    public final void toggleImageSelection(ImageFile imageFile, int position) {
        imageFile.toggleSelection();
        OutputViewModel outputViewModel = this.outputViewModel;
        if (outputViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("outputViewModel");
            throw null;
        }
        outputViewModel.toggleSelection(imageFile);
        // Rebinds only the tapped row; both toggles above must happen first so the rebind shows
        // the new state.
        getAdapter().notifyItemRangeChanged(position, 1);
        // The title is refreshed only when the host is an OutputActivity; any other host skips it.
        if (requireActivity() instanceof OutputActivity) {
            ((OutputActivity) requireActivity()).updateActionModeTitle();
        }
    }

    @Override
    public void onItemClick(ImageFile imageFile, int position) {
        OutputViewModel outputViewModel = this.outputViewModel;
        if (outputViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("outputViewModel");
            throw null;
        } else if (!outputViewModel.selectionMode) {
            IntentNavigator navigator = this.activityNavigator;
            if (navigator != null) {
                // Outside selection mode, a tap opens details for the image's uri and grid
                // position, with 4 passed along unchanged.
                navigator.openOutputDetails(imageFile.getUriString(), position, 4);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("activityNavigator");
                throw null;
            }
        } else {
            // In selection mode, a tap flips that image's selection instead of opening it.
            toggleImageSelection(imageFile, position);
        }
    }

    @Override
    public void onItemLongClick(ImageFile imageFile, int position) {
        // Starts action mode and then toggles the pressed image; outside an OutputActivity a long
        // press does nothing.
        if (requireActivity() instanceof OutputActivity) {
            ((OutputActivity) requireActivity()).startActionMode();
            toggleImageSelection(imageFile, position);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up files and selection changes made while the fragment
        // was away. It relies on onViewCreated having already set outputViewModel.
        loadImages();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Taken from the activity's store, so this instance is the one OutputActivity and its
        // other fragments get.
        ViewModel viewModel = new ViewModelProvider(requireActivity()).get(OutputViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(requir…putViewModel::class.java)");
        this.outputViewModel = (OutputViewModel) viewModel;
        // Two columns; getAdapter below creates the adapter on first use.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 2);
        ((RecyclerView) (view == null ? null : view.findViewById(R.id.calvoTecImageList)))
                .setLayoutManager(gridLayoutManager);
        ((RecyclerView) (view != null ? view.findViewById(R.id.calvoTecImageList) : null))
                .setAdapter(getAdapter());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to its
        // container.
        return inflater.inflate(R.layout.fit_fragment, group, false);
    }
}
