/*
 * Lists the images in the compressed output folder as a grid and routes taps to either details
 * navigation or selection changes. onViewCreated gives the RecyclerView a two-column layout and
 * the lazily built adapter, and fetches the activity-scoped OutputViewModel. onResume then calls
 * loadImages, which passes that model's selected images to the fragment-scoped
 * CompressedOutputViewModel. loadImages then launches FetchImageFileContinuation on the
 * fragment-scoped model's ioScope and observes the list it posts. The adapter calls back into
 * onItemClick and onItemLongClick, and both can reach toggleImageSelection, which updates the
 * image, the shared selection, the grid row and the action mode title in that order.
 */
package app.compressedoutput;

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

import cropoutput.Coroutines;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.ui.output.activity.OutputActivity;
import com.velvirel.image_compressor.ui.output.compressedOutput.CompressedOutputViewModel;
import com.velvirel.image_compressor.ui.output.viewmodel.OutputViewModel;

import kotlin.jvm.internal.Lambda;

import app.imagelist.FileListAdapter;

import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import ui.helpers.IntentNavigator;

import app.crashreport.ViewModelObserver;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import kotlin.Lazy;

/**
 * Shows the images found in the output folder as a two-column grid. A tap opens the image's
 * details, unless in selection mode; then the tap toggles the image's selection instead.
 */
public final class CompressedOutputFragment extends HiltFragment
    implements FileListAdapter.SelectionListener {

  /**
   * Not assigned in this class; onItemClick throws if it is still null when a tap needs to
   * navigate.
   */
  public IntentNavigator activityNavigator;
  /**
   * Comes from the activity's store, so the selection state and selectionMode it holds are shared
   * with anything else using that activity's OutputViewModel.
   */
  public OutputViewModel outputViewModel;

  /**
   * Takes its store from this fragment itself, so this view model is scoped to the fragment.
   * outputViewModel comes from the owner returned by requireActivity().
   */
  public final Lazy compressedOutputViewModelLazy =
      FragmentViewModelLazyKt.createViewModelLazy(
          this,
          Reflection.getOrCreateKotlinClass(CompressedOutputViewModel.class),
          new ViewModelStoreLambda(new OwnerFragmentLambda(this)),
          this::getDefaultViewModelCreationExtras, null);

  /**
   * AdapterLambda runs when the value is first read through getAdapter, and it calls
   * requireContext, so that first read must happen while the fragment is attached.
   */
  public final Lazy adapterLazy = Coroutines.lazy(new AdapterLambda());

  public final FileListAdapter getAdapter() {
    return (FileListAdapter) this.adapterLazy.getValue();
  }

  /**
   * Attached to each new LiveData in loadImages; it receives this fragment as its constructor
   * argument.
   */
  public final Observer<List<ImageFile>> imageListObserver = new ViewModelObserver(this);

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // Passing false leaves adding the view to the fragment machinery; true would attach it to the
    // container here as well.
    return inflater.inflate(R.layout.compressed_output_fragment, container, false);
  }

  @Override
  public void onResume(){
    super.onResume();
    // Needs outputViewModel, which only onViewCreated assigns; if it is still null, loadImages throws.
    loadImages();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");

    // Prepares the RecyclerView and the Adapter to hold and show a list of images
    RecyclerView.LayoutManager layoutManager = new GridLayoutManager(requireContext(), 2);
    View view1 = getView();
    // getView() is null-checked but the lookup result is not, so a missing view or id fails on the next
    // line.
    RecyclerView recycler = (RecyclerView) (view1 == null ? null : view1.findViewById(R.id.compressedOutputImageList));
    recycler.setLayoutManager(layoutManager);
    // Repeats the same id lookup to set the adapter, so both calls rely on the view holding
    // compressedOutputImageList.
    View view2 = getView();
    RecyclerView recycler1 = (RecyclerView) (view2 == null ? null : view2.findViewById(R.id.compressedOutputImageList));
    recycler1.setAdapter(getAdapter());

    // Initializes the ViewModel
    ViewModel viewModel = new ViewModelProvider(requireActivity()).get(OutputViewModel.class);
    // The string is only the label used in the exception if the provider returns null.
    Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(requir…putViewModel::class.java)");
    this.outputViewModel = (OutputViewModel) viewModel;
  }

  /**
   * Hands the selected images to the compressed output view model, starts fetching the
   * compressed images and observes the fetched list.
   */
  public final void loadImages() {
    // The first read creates the view model in this fragment's store, and later reads return that
    // same instance.
    CompressedOutputViewModel compressedOutputViewModel =
        (CompressedOutputViewModel) this.compressedOutputViewModelLazy.getValue();

    OutputViewModel outputViewModel = this.outputViewModel;
    if(outputViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("outputViewModel");
      throw null;
    }

    List<ImageFile> selectedImages = outputViewModel.selectedImages;
    // Throws if selectedImages is null; otherwise the view model gets the same list object, not a
    // copy.
    Intrinsics.checkNotNullParameter(selectedImages, "<set-?>");
    compressedOutputViewModel.images = selectedImages;

    CompressedOutputViewModel compressedOutputViewModel1 =
        (CompressedOutputViewModel) this.compressedOutputViewModelLazy.getValue();

    // Each call makes a new LiveData, so observers from earlier resumes stay on their own LiveData
    // until the view lifecycle is destroyed.
    MutableLiveData<List<ImageFile>> imagesLiveData = new MutableLiveData<>();
    // The coroutine fills imagesLiveData with postValue, so the result arrives on the main thread
    // even though the work runs in ioScope.
    BuildersKt.launch(compressedOutputViewModel1.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
        new FetchImageFileContinuation(compressedOutputViewModel1, imagesLiveData, null));
    // Tying the observer to the view lifecycle removes it when the view is destroyed;
    // getViewLifecycleOwner throws if called when no view exists.
    imagesLiveData.observe(getViewLifecycleOwner(), this.imageListObserver);
  }

  @Override
  public void onItemClick(ImageFile imageFile, int position) {
    OutputViewModel outputViewModel = this.outputViewModel;
    if(outputViewModel == null){
      Intrinsics.throwUninitializedPropertyAccessException("outputViewModel");
      throw null;
    }

    // In selection mode, taps change the selection instead of opening details.
    if (outputViewModel.selectionMode) {
      toggleImageSelection(imageFile, position);
    } else {
      IntentNavigator activityNavigator = this.activityNavigator;
      if(activityNavigator == null) {
        Intrinsics.throwUninitializedPropertyAccessException("activityNavigator");
        throw null;
      }
      // Passes the image's uri string and its grid position so the details screen can identify the
      // tapped item.
      activityNavigator.openOutputDetails(imageFile.getUriString(), position, 2);
    }
  }

  @Override
  public void onItemLongClick(ImageFile imageFile, int position) {
    // Outside OutputActivity a long press does nothing, neither starting action mode nor
    // selecting.
    if (requireActivity() instanceof OutputActivity) {
      ((OutputActivity) requireActivity()).startActionMode();
      toggleImageSelection(imageFile, position);
    }
  }

  public final void toggleImageSelection(ImageFile imageFile, int position) {
    // The flag on the item flips first so the redraw below shows the new state, then the shared
    // selection in OutputViewModel is updated.
    imageFile.toggleSelection();
    OutputViewModel outputViewModel = this.outputViewModel;
    if(outputViewModel == null){
      Intrinsics.throwUninitializedPropertyAccessException("outputViewModel");
      throw null;
    }

    outputViewModel.toggleSelection(imageFile);
    // A range of one redraws only the tapped cell; for example, position 4 rebinds item 4 alone.
    getAdapter().notifyItemRangeChanged(position, 1);

    // Refreshed after the selection change so the title is computed from the updated selection.
    if (requireActivity() instanceof OutputActivity) {
        ((OutputActivity) requireActivity()).updateActionModeTitle();
    }
  }

  /**
   * Passes the fragment as the SelectionListener, so adapter clicks come back to onItemClick and
   * onItemLongClick.
   */
  final class AdapterLambda extends Lambda implements Function0 {
    @Override
    public Object invoke() {
      return new FileListAdapter(CompressedOutputFragment.this.requireContext(), CompressedOutputFragment.this);
    }

    AdapterLambda() {
      // Arity 0 matches Function0.
      super(0);
    }
  }

  /**
   * Supplies the fragment whose ViewModelStore holds CompressedOutputViewModel;
   * ViewModelStoreLambda invokes it.
   */
  public static final class OwnerFragmentLambda extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
      return fragment;
    }

    public OwnerFragmentLambda(Fragment fragment) {
      super(0);
      this.fragment = fragment;
    }
  }

  /**
   * Calls the producer on every invoke and casts its result; a producer that does not return a
   * ViewModelStoreOwner throws ClassCastException.
   */
  public static final class ViewModelStoreLambda extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    @Override
    public Object invoke() {
      ViewModelStore store =
          ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
      Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
      return store;
    }

    public ViewModelStoreLambda(Function0 ownerProducer) {
      super(0);
      this.ownerProducer = ownerProducer;
    }
  }
}
