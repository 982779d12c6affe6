/*
 * Shows image folders as a vertical list and forwards folder taps to an optional listener.
 * onViewCreated attaches the layout manager and the lazily built adapter. It then starts an
 * ImageFoldersFetcher on the view model's ioScope, which fills a fresh LiveData that
 * foldersObserver watches for the life of the view. A selection tap flips the folder's flag,
 * refreshes that row and reports the folder at that list position as chosen. An open tap is passed
 * straight to the listener.
 */
package app.imagepicker.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function0;

import app.crashreport.ViewModelObserver;
import app.imagepicker.ImageFoldersFetcher;
import kotlin.Lazy;

import cropoutput.Coroutines;

import ui.imagePicker.adapter.ImageFolderAdapter;

import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.ImageFolder;
import com.velvirel.image_compressor.ui.imagePicker.viewmodel.ImageFolderViewModel;

import java.util.List;

public final class ImageFoldersFragment extends FolderListFragmentHiltBase implements ImageFolderAdapter.FolderListener {
    /**
     * Optional; while null, open and choose events are dropped, but selection flags still flip.
     */
    public FolderListener folderListener;
    public final Lazy viewModelDelegate;
    public final Lazy adapterDelegate;
    /**
     * Same observer for every view creation, attached to the newly made LiveData each time.
     */
    public final Observer<List<ImageFolder>> foldersObserver;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        View rootView = getView();
        ((RecyclerView) (rootView == null ? null : rootView.findViewById(R.id.imageFolderListView)))
                .setLayoutManager(linearLayoutManager);
        ((RecyclerView) (rootView == null ? null : rootView.findViewById(R.id.imageFolderListView)))
                .setAdapter(getFolderAdapter());
        // The first access creates the view model in this fragment's own ViewModelStore.
        ImageFolderViewModel imageFolderViewModel = (ImageFolderViewModel) viewModelDelegate.getValue();
        // Made again on every onViewCreated, so a recreated view triggers a new background load.
        MutableLiveData<List<ImageFolder>> foldersLiveData = new MutableLiveData<>();
        // Loads the image folders in the background and posts them to foldersLiveData
        Coroutines.launch$default(imageFolderViewModel.ioScope, null, null,
                new ImageFoldersFetcher(
                imageFolderViewModel,
                foldersLiveData,
                null), 3, null);
        // Observing with the view lifecycle owner stops delivery once the view is destroyed.
        foldersLiveData.observe(getViewLifecycleOwner(), foldersObserver);
    }

    @Override
    public void onFolderSelected(ImageFolder folder, int position) {
        ImageFolderAdapter adapter = getFolderAdapter();
        // The flag is flipped before the row refresh so the rebind shows the new state.
        folder.setSelected(!folder.isSelected());
        adapter.notifyItemChanged(position);
        // Reads the entry at that index from the adapter's folders list rather than using the
        // folder argument directly.
        ImageFolder selectedFolder = getFolderAdapter().folders.get(position);
        FolderListener listener = this.folderListener;
        if (listener != null) {
            listener.onFolderChosen(selectedFolder);
        }
    }

    /**
     * Builds only the lazy delegates and the observer; the view model and adapter come into being
     * on first use.
     */
    public ImageFoldersFragment() {
        FolderOwnerSupplier ownerProducer = new FolderOwnerSupplier(this);
        viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(ImageFolderViewModel.class),
                new FolderViewModelStoreSupplier(ownerProducer), this::getDefaultViewModelCreationExtras, null);
        adapterDelegate = Coroutines.lazy(new FolderAdapterInitializer());
        foldersObserver = new ViewModelObserver(this);
    }

    /**
     * The first call runs FolderAdapterInitializer, which uses requireContext, so the fragment
     * must already be attached.
     */
    public final ImageFolderAdapter getFolderAdapter() {
        return (ImageFolderAdapter) adapterDelegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.image_folder_fragment, group, false);
    }

    @Override
    public void onFolderOpened(ImageFolder folder, int position) {
        // Unlike onFolderSelected, this changes no selection state and refreshes no row.
        FolderListener listener = this.folderListener;
        if (listener != null) {
            listener.onFolderOpen(folder);
        }
    }

    /**
     * onFolderOpen receives opened folders, and onFolderChosen receives folders after their
     * selection has been toggled.
     */
    public interface FolderListener {
        /**
         * Listener to notify of the selected folder.
         *
         * @param folder [ImageFolder]
         */
        void onFolderOpen(ImageFolder folder);

        /**
         * Listener to notify of the chosen folder.
         *
         * @param folder [ImageFolder]
         */
        void onFolderChosen(ImageFolder folder);
    }

    /** Creates the folder list adapter on first use. */
    private final class FolderAdapterInitializer extends Lambda implements Function0 {
        FolderAdapterInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            // The fragment is passed as the adapter's FolderListener, so taps return to
            // onFolderSelected and onFolderOpened.
            return new ImageFolderAdapter(requireContext(), ImageFoldersFragment.this);
        }
    }

    /** Supplies the fragment that owns the view model store. */
    private static final class FolderOwnerSupplier extends Lambda implements Function0 {
        private final Fragment fragment;

        FolderOwnerSupplier(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Object invoke() {
            // Returning the fragment scopes the view model to it rather than to the host activity.
            return fragment;
        }
    }

    /** Supplies the view model store of the owner given by ownerProducer. */
    private static final class FolderViewModelStoreSupplier extends Lambda implements Function0 {
        private final Function0 ownerProducer;

        FolderViewModelStoreSupplier(Function0 ownerProducer) {
            super(0);
            this.ownerProducer = ownerProducer;
        }

        @Override
        public final Object invoke() {
            // The cast holds because Fragment implements ViewModelStoreOwner.
            ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
            return viewModelStore;
        }
    }
}
