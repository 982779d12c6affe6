/*
 * Hosts a two-level picker inside one frame: a folder list added once as the base child, and a
 * file list pushed over it each time a folder is opened, with Back returning to the folders. The
 * fragment listens to both children and passes their events up to the hosting ImagePickerActivity.
 * That activity's view model holds the selection, and its compress button is refreshed after each
 * pick. This fragment's own ContainerViewModel is created lazily in its own view model store.
 */
package app.imagepicker.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.MutableLiveData;

import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.models.ImageFolder;
import com.velvirel.image_compressor.ui.imagePicker.activity.ImagePickerActivity;
import com.velvirel.image_compressor.ui.imagePicker.viewmodel.ContainerViewModel;
import com.velvirel.image_compressor.ui.imagePicker.viewmodel.ImagePickerViewModel;


import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;

import app.imagepicker.FolderSelectionToggler;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ContainerFragment extends ContainerFragmentHiltBase implements ImageFoldersFragment.FolderListener, ImageFilesFragment.ImageFileListener {

    /**
     * Nothing is created at construction; the view model is looked up or built on the first read
     * of the lazy's value.
     */
    public final Lazy<ContainerViewModel> viewModelDelegate;

    public ContainerFragment() {
        OwnerSupplier ownerProducer = new OwnerSupplier(this);
        // The owner producer returns this fragment, so the store, and with it the view model's
        // lifetime, belongs to this fragment rather than the activity. The factory argument is
        // null, so the lazy uses the fragment's default factory, which the Hilt base overrides.
        viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ContainerViewModel.class), new ViewModelStoreSupplier(ownerProducer), this::getDefaultViewModelCreationExtras, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.container_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A restored or kept container still holds its folder list (and an open folder's files):
        // they get this fragment back as listener, and no second folder list is added.
        if (!getChildFragmentManager().getFragments().isEmpty()) {
            // Children are matched by type; fragments of any other type are left alone.
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof ImageFoldersFragment) {
                    ((ImageFoldersFragment) child).folderListener = this;
                } else if (child instanceof ImageFilesFragment) {
                    ((ImageFilesFragment) child).imageFileListener = this;
                }
            }
            // Returning here keeps the existing children and their back stack instead of stacking
            // a fresh folder list on top.
            return;
        }
        ImageFoldersFragment imageFoldersFragment = new ImageFoldersFragment();
        // Set directly on the field because the listener is not carried in the fragment's
        // arguments.
        imageFoldersFragment.folderListener = this;

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        View rootView = getView();
        // The folder list is committed without a tag or a back stack entry, so it stays as the
        // bottom layer that Back cannot pop.
        fragmentTransaction
                .add(((FrameLayout) (rootView == null ? null
                        : rootView.findViewById(R.id.fragmentContainer))).getId(), imageFoldersFragment, null);
        fragmentTransaction.commit();
    }

    @Override
    public void onFolderOpen(ImageFolder folder) {
        Bundle bundle = new Bundle();
        String relativePath = folder.getRelativePath();
        // The file list receives the folder only as its relative path under this argument key,
        // which is kept with the fragment's arguments across recreation.
        bundle.putString("image_folder_path", relativePath);

        ImageFilesFragment imageFilesFragment = new ImageFilesFragment();
        // The listener is a plain field, so after recreation it is restored by the loop in
        // onViewCreated.
        imageFilesFragment.imageFileListener = this;
        imageFilesFragment.setArguments(bundle);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        View rootView = getView();
        fragmentTransaction
                .add(((FrameLayout) (rootView == null ? null
                        : rootView.findViewById(R.id.fragmentContainer))).getId(), imageFilesFragment,
                        "image_files_from_folder");
        // Adds the transaction to the back stack under its tag
        // The named back stack entry lets Back pop the file list and reveal the folder list again.
        fragmentTransaction.addToBackStack("image_files_from_folder");
        fragmentTransaction.commit();
    }

    @Override
    public void onImageSelected(ImageFile imageFile, int position) {
        // requireActivity throws IllegalStateException if the fragment is no longer attached.
        FragmentActivity activity = requireActivity();

        // Other hosts ignore the selection; position is not used.
        if (activity instanceof ImagePickerActivity) {
            ((ImagePickerActivity) activity).getViewModel().updateSelection(imageFile);
            ((ImagePickerActivity) activity).updateCompressButton();
        }
    }

    @Override
    public void onFolderChosen(ImageFolder imageFolder) {
        FragmentActivity activity = requireActivity();
        if (activity instanceof ImagePickerActivity) {
            ImagePickerActivity pickerActivity = (ImagePickerActivity) activity;
            ImagePickerViewModel pickerViewModel = pickerActivity.getViewModel();
            MutableLiveData<Boolean> selectionDone = new MutableLiveData<>();
            // The toggle runs as a coroutine in the picker view model's scope, adding nothing to
            // that scope's context. It is scheduled at once and is handed selectionDone to report
            // through.
            BuildersKt.launch(pickerViewModel.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new FolderSelectionToggler(imageFolder, pickerViewModel, selectionDone, null));
            // Observing after the launch still works: LiveData gives its latest value to a newly
            // active observer, so a value set earlier still reaches folderSelectionObserver. The
            // observation follows the activity's lifecycle.
            selectionDone.observe(pickerActivity, pickerActivity.folderSelectionObserver);
        }
    }
}
