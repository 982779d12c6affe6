/*
 * Hosts the output screen. A bottom navigation bar swaps one of four lazily created fragments into
 * fragmentContainer, and a contextual action mode offers select-all, delete and share over the
 * images selected in the visible tab. Selection state lives in OutputViewModel as selectedImages,
 * selectAllState, selectionMode and currentTab, so it outlasts a configuration change, and every
 * show method resets it before swapping fragments. onCreate restores the saved tab and re-enters
 * selection mode with the saved images. Delete and share run through LiveData observers and an
 * intent-sender launcher, all built in the constructor and routed to OutputActivityCallback.
 */
package com.velvirel.image_compressor.ui.output.activity;

import android.content.IntentSender;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.ui.output.viewmodel.OutputViewModel;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.view.ActionMode;
import app.output.ui.AllOutputFragment;
import androidx.core.content.ContextCompat;
import app.compressedoutput.CompressedOutputFragment;
import cropoutput.Coroutines;
import cropoutput.CropOutputFragment;
import calvotec.OutputFitFragment;
import ui.helpers.DialogHelper;
import ui.helpers.IntentNavigator;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import app.media.DispatchingClickListener;
import app.ui.output.HiltOutputActivity;
import app.ui.output.OutputActivityCallback;
import app.rating.RatingPrompter;
import app.di.OperationResult;

/**
 * This screen hosts four output tabs. currentTab holds the tab shown: 1 all, 2 compressed, 3
 * cropped, 4 fit. Selection clearing and select-all switch on it.
 */
public final class OutputActivity extends HiltOutputActivity {
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
    }

    /**
     * Resolves OutputViewModel from this activity's ViewModelStore with the default factory on the
     * first getValue. getOutputViewModel casts the cached result.
     */
    public final kotlin.Lazy viewModelLazy;

    public IntentNavigator activityNavigator;
    public DialogHelper dialogHelper;
    /**
     * Each tab fragment is created once per activity on first request and then reused. Switching
     * tabs therefore swaps the same instances back in, and select-all and clearSelectedItems reach
     * the fragment that is currently shown.
     */
    public final Lazy allOutputFragmentLazy;

    public final AllOutputFragment getAllOutputFragment() {
        return (AllOutputFragment) this.allOutputFragmentLazy.getValue();
    }

    public final Lazy compressedOutputFragmentLazy;

    public final CompressedOutputFragment getCompressedOutputFragment() {
        return (CompressedOutputFragment) this.compressedOutputFragmentLazy.getValue();
    }

    public final Lazy croppedOutputFragmentLazy;

    public final CropOutputFragment getCroppedOutputFragment() {
        return (CropOutputFragment) this.croppedOutputFragmentLazy.getValue();
    }

    public final Lazy calvoTecFragmentLazy;

    public final OutputFitFragment getCalvoTecFragment() {
        return (OutputFitFragment) this.calvoTecFragmentLazy.getValue();
    }

    public ActionMode actionMode;
    /**
     * Captured in onCreateActionMode from the inflated menu, and null when that callback received
     * no menu.
     */
    public MenuItem selectAllMenuItem;

    public final ActionMode.Callback actionModeCallback;
    /**
     * Read in onBackPressed, which throws UninitializedPropertyAccessException if this was never
     * assigned.
     */
    public RatingPrompter ratingDialogShowingTask;

    public final Observer shareObserver;
    public ActivityResultLauncher<IntentSenderRequest> deleteRequestLauncher;
    public final Observer deleteUrisObserver;
    public final Observer deleteResultObserver;
    public final Observer intentSenderObserver;

    public final OutputViewModel getOutputViewModel() {
        return (OutputViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Returns dialogHelper, or throws UninitializedPropertyAccessException naming it while it is
     * still null. Both the delete and the share actions go through here.
     */
    public final DialogHelper getDialogHelper() {
        DialogHelper helper = this.dialogHelper;
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogHelper");
            throw null;
        }
        return helper;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compressed_image_output);

        MaterialToolbar materialToolbar = findViewById(R.id.compressedOutputToolbar);

        materialToolbar.setTitle(this.getString(R.string.output_files));
        MaterialToolbar iconToolbar = findViewById(R.id.compressedOutputToolbar);

        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white_24);
        iconToolbar.setNavigationIcon(drawable);
        this.setSupportActionBar(findViewById(R.id.compressedOutputToolbar));
        ((MaterialToolbar) findViewById(R.id.compressedOutputToolbar)).setNavigationOnClickListener(new DispatchingClickListener(this));
        ((BottomNavigationView) findViewById(R.id.outputScreenBottomNavigationView)).setOnItemSelectedListener(new OutputActivityCallback(this, 5));
        // Without an output_type extra this block is skipped, so onCreate neither shows a tab nor
        // restores a selection.
        if(this.getIntent().hasExtra("output_type")) {
            // The -1 default only appears if the extra is not an int. It falls through to the
            // no-op branch. A recreated screen goes back to the tab and the selection it had.
            int outputType = savedInstanceState == null ? this.getIntent().getIntExtra("output_type", -1)
                    : savedInstanceState.getInt("output_type", -1);
            // Copied before any show method runs, because each of them calls exitSelectionMode.
            // That call clears selectedImages and resets selectAllState to 1, and the copy and the
            // saved state are put back below.
            List<ImageFile> selection = new ArrayList<>(this.getOutputViewModel().selectedImages);
            int selectAllState = this.getOutputViewModel().selectAllState;
            // All outputs is shown first for every value, and cases 2 to 4 then replace it. Case 1
            // and unknown values stay on it.
            this.showAllOutputs();
            switch(outputType) {
                case 1:
                    break;
                case 2:
                    this.showCompressedOutputs();
                    break;
                case 3:
                    this.showCroppedOutputs();
                    break;
                case 4: {
                    this.showFitOutputs();
                    break;
                }
                default:
                    break;
            }
            // Re-enters selection mode only when something was saved. For example, with 3 images
            // selected on the cropped tab, both show calls empty the list, the 3 are re-added and
            // updateActionModeTitle sets the title to 3.
            if (!selection.isEmpty()) {
                this.startActionMode();
                this.getOutputViewModel().selectedImages.addAll(selection);
                this.getOutputViewModel().selectAllState = selectAllState;
                this.updateActionModeTitle();
            }
        }

        // Observed with this activity as lifecycle owner, so intentSenderObserver only gets values
        // while the activity is at least started, and it is removed on destroy.
        getOutputViewModel().intentSenderData.observe(this, intentSenderObserver);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The tab shown now, which onCreate shows again when the screen is recreated.
        outState.putInt("output_type", this.getOutputViewModel().currentTab);
    }

    /**
     * Clears the selection of the fragment for currentTab, both in its adapter and through that
     * fragment's own OutputViewModel reference. It throws if the fragment's outputViewModel is not
     * yet set. A currentTab outside 1 to 4 clears nothing but still refreshes the title, and an
     * empty list makes updateActionModeTitle finish the action mode.
     */
    public final void clearSelectedItems() {
        switch(this.getOutputViewModel().currentTab) {
            case 1: {
                AllOutputFragment fragment = this.getAllOutputFragment();
                fragment.getAdapter().clearSelection();
                OutputViewModel viewModel = fragment.outputViewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("outputViewModel");
                    throw null;
                }
                viewModel.selectedImages.clear();
                break;
            }
            case 2: {
                CompressedOutputFragment fragment = this.getCompressedOutputFragment();
                fragment.getAdapter().clearSelection();
                OutputViewModel viewModel = fragment.outputViewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("outputViewModel");
                    throw null;
                }
                viewModel.selectedImages.clear();
                break;
            }
            case 3: {
                CropOutputFragment fragment = this.getCroppedOutputFragment();
                fragment.getAdapter().clearSelection();
                OutputViewModel viewModel = fragment.outputViewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("outputViewModel");
                    throw null;
                }
                viewModel.selectedImages.clear();
                break;
            }
            case 4: {
                OutputFitFragment fragment = this.getCalvoTecFragment();
                fragment.getAdapter().clearSelection();
                OutputViewModel viewModel = fragment.outputViewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("outputViewModel");
                    throw null;
                }
                viewModel.selectedImages.clear();
                break;
            }
            default:
                break;
        }
        this.updateActionModeTitle();
    }

    /**
     * Resetting selectAllState to 1 makes the next select-all tap select everything. finish() also
     * triggers onDestroyActionMode, which clears the selection again, and that is harmless.
     */
    public final void exitSelectionMode() {
        this.getOutputViewModel().selectionMode = false;
        this.getOutputViewModel().selectAllState = 1;
        this.getOutputViewModel().selectedImages.clear();
        ActionMode mode = this.actionMode;
        if (mode != null) {
            mode.finish();
        }

    }

    /**
     * Every show method leaves selection mode first, so switching tabs always drops the current
     * selection. The bottom menu item is checked here so that it matches when a tab is chosen from
     * onCreate. Only this method also pops the top back stack entry synchronously before replacing
     * the container.
     */
    public final void showAllOutputs() {
        this.exitSelectionMode();
        this.getSupportFragmentManager().popBackStackImmediate();
        this.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragmentContainer, this.getAllOutputFragment())
                .commit();
        ((BottomNavigationView) this.findViewById(R.id.outputScreenBottomNavigationView))
                .getMenu()
                .findItem(R.id.allOutputMenu)
                .setChecked(true);
        // commit() only schedules the transaction, so currentTab can report the new tab before its
        // fragment is attached.
        this.getOutputViewModel().currentTab = 1;
    }

    public final void showCompressedOutputs() {
        this.exitSelectionMode();
        this.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragmentContainer, this.getCompressedOutputFragment())
                .commit();
        ((BottomNavigationView) findViewById(R.id.outputScreenBottomNavigationView))
                .getMenu()
                .findItem(R.id.compressedOutputMenu)
                .setChecked(true);
        // The value 2 selects the compressed fragment in clearSelectedItems and in select-all.
        this.getOutputViewModel().currentTab = 2;
    }

    public final void showCroppedOutputs() {
        this.exitSelectionMode();
        this.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragmentContainer, this.getCroppedOutputFragment())
                .commit();
        ((BottomNavigationView) this.findViewById(R.id.outputScreenBottomNavigationView))
                .getMenu()
                .findItem(R.id.croppedOutputMenu)
                .setChecked(true);
        this.getOutputViewModel().currentTab = 3;
    }

    public final void showFitOutputs() {
        this.exitSelectionMode();
        this.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragmentContainer, this.getCalvoTecFragment())
                .commit();
        ((BottomNavigationView) this.findViewById(R.id.outputScreenBottomNavigationView))
                .getMenu()
                .findItem(R.id.calvoTecMenu)
                .setChecked(true);
        this.getOutputViewModel().currentTab = 4;
    }

    /**
     * selectionMode is set before the mode starts. startSupportActionMode can return null, so
     * every use of actionMode checks for null first.
     */
    public final void startActionMode() {
        this.getOutputViewModel().selectionMode = true;
        this.actionMode = this.getDelegate().startSupportActionMode(this.actionModeCallback);
    }

    /**
     * Shows the selection count as the mode title; for example, five selected images give the
     * title 5. When nothing is selected it finishes the mode instead, which runs
     * onDestroyActionMode and, through clearSelectedItems, this method again. By then the list is
     * empty, so the only effect is another finish call on the same mode.
     */
    public final void updateActionModeTitle() {
        if(this.getOutputViewModel().selectedImages.isEmpty()) {
            ActionMode mode = this.actionMode;
            if(mode != null) {
                mode.finish();
            }
        } else {
            ActionMode mode = this.actionMode;
            if(mode != null) {
                mode.setTitle(String.valueOf(this.getOutputViewModel().selectedImages.size()));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Shows the rating prompt at most once per view model. The first back press that finds the
        // tracker ready sets ratingShown and shows the dialog instead of leaving, and later
        // presses go to the back dispatcher.
        RatingPrompter ratingPrompter = this.ratingDialogShowingTask;
        if (ratingPrompter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ratingDialogShowingTask");
            throw null;
        }

        if (ratingPrompter.tracker.shouldShowRatingPrompt() && !getOutputViewModel().ratingShown){
            getOutputViewModel().ratingShown = true;
            ratingPrompter.showRatingDialog();
        } else {
            // The OnBackPressedDispatcher runs any enabled registered callbacks, or otherwise
            // performs the default back action.
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * The lazies, the action mode callback, the observers and the launcher are all assigned here,
     * so they exist before onCreate runs. The view model itself is not resolved until first use.
     */
    public OutputActivity() {
        DefaultViewModelFactoryProvider viewModelFactory = new DefaultViewModelFactoryProvider(this);
        viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(
                OutputViewModel.class),
                new ViewModelStoreProvider(this),
                viewModelFactory);

        // The shared factory instances each return a new fragment, and each Lazy keeps the first
        // one for the activity's lifetime.
        this.allOutputFragmentLazy = Coroutines.lazy(AllOutputFragmentFactory.INSTANCE);
        this.compressedOutputFragmentLazy = Coroutines.lazy(CompressedOutputFragmentFactory.INSTANCE);
        this.croppedOutputFragmentLazy = Coroutines.lazy(CroppedOutputFragmentFactory.INSTANCE);
        this.calvoTecFragmentLazy = Coroutines.lazy(CalvoTecFragmentFactory.INSTANCE);

        // Select-all is a toggle keyed on selectAllState. With 1 it becomes 2 and every adapter item
        // is selected. With 2 it goes back to 1 and the selection is cleared.
        this.actionModeCallback = new ActionMode.Callback() {
            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                // item may be null, so its id is boxed and null matches none of the branches
                // below.
                Integer itemId;
                if(item == null) {
                    itemId = null;
                } else {
                    itemId = item.getItemId();
                }

                int selectAllOff = 1;
                if(itemId != null && itemId == R.id.select_all_menu) {
                    // The menu item's checked state flips on every select-all tap, whatever
                    // selectAllState holds.
                    item.setChecked(!item.isChecked());
                    if(OutputActivity.this.getOutputViewModel().selectAllState == selectAllOff) {
                        OutputActivity.this.getOutputViewModel().selectAllState = 2;
                        switch(OutputActivity.this.getOutputViewModel().currentTab) {
                            case 1: {
                                AllOutputFragment fragment = OutputActivity.this.getAllOutputFragment();
                                fragment.getAdapter().selectAll();
                                OutputViewModel viewModel = fragment.outputViewModel;
                                if (viewModel == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("outputViewModel");
                                    throw null;
                                }
                                // Replaces the view model's selection with every adapter item, so
                                // selectedImages matches what the adapter now marks.
                                // updateActionModeTitle then shows the full count.
                                viewModel.replaceSelectedImages(fragment.getAdapter().items);
                                break;
                            }
                            case 2: {
                                CompressedOutputFragment fragment = OutputActivity.this.getCompressedOutputFragment();
                                fragment.getAdapter().selectAll();
                                OutputViewModel viewModel = fragment.outputViewModel;
                                if (viewModel == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("outputViewModel");
                                    throw null;
                                }
                                viewModel.replaceSelectedImages(fragment.getAdapter().items);
                                break;
                            }
                            case 3: {
                                CropOutputFragment fragment = OutputActivity.this.getCroppedOutputFragment();
                                fragment.getAdapter().selectAll();
                                OutputViewModel viewModel = fragment.outputViewModel;
                                if (viewModel == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("outputViewModel");
                                    throw null;
                                }
                                viewModel.replaceSelectedImages(fragment.getAdapter().items);
                                break;
                            }
                            case 4: {
                                OutputFitFragment fragment = OutputActivity.this.getCalvoTecFragment();
                                fragment.getAdapter().selectAll();
                                OutputViewModel viewModel = fragment.outputViewModel;
                                if (viewModel == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("outputViewModel");
                                    throw null;
                                }
                                viewModel.replaceSelectedImages(fragment.getAdapter().items);
                                break;
                            }
                            default:
                                break;
                        }
                        OutputActivity.this.updateActionModeTitle();
                    } else {
                        // Resetting to 1 before clearing makes the next tap select everything
                        // again. For example, with state 2 and 8 images selected, this tap sets 1,
                        // clears all 8, and the empty list finishes the action mode.
                        OutputActivity.this.getOutputViewModel().selectAllState = selectAllOff;
                        OutputActivity.this.clearSelectedItems();
                    }
                } else {
                    if(itemId != null && itemId == R.id.delete_menu) {
                        // Delete and share both show a please-wait progress dialog and then
                        // observe the LiveData from getSelectedImageURIList with this activity as
                        // owner. The observer passed in decides what happens with the URIs.
                        DialogHelper.showProgress(OutputActivity.this.getDialogHelper(), OutputActivity.this.getString(R.string.please_wait), false, 2);
                        OutputActivity.this.getOutputViewModel().getSelectedImageURIList().observe(OutputActivity.this, deleteUrisObserver);
                    } else {
                        if(itemId != null && itemId == R.id.share_menu) {
                            DialogHelper.showProgress(OutputActivity.this.getDialogHelper(), OutputActivity.this.getString(R.string.please_wait), false, 2);
                            OutputActivity.this.getOutputViewModel().getSelectedImageURIList().observe(OutputActivity.this, shareObserver);
                        }
                    }
                }
                return false;
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // mode, its inflater and menu are each checked for null before use. With no menu,
                // selectAllMenuItem becomes null.
                if(mode != null) {
                    MenuInflater inflater = mode.getMenuInflater();
                    if(inflater != null) {
                        inflater.inflate(R.menu.output_screen_action_mode_menu, menu);
                    }
                }
                OutputActivity.this.selectAllMenuItem = menu == null ? null
                        : menu.findItem(R.id.select_all_menu);
                // Returning true lets the action mode start. Returning false would abort it, and
                // startSupportActionMode would then return null.
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu){
                // false tells the framework that the menu was not changed by this call.
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Runs whenever the mode ends, whether through finish() or dismissal by the user,
                // so the selection is reset here as well. clearSelectedItems also clears the
                // visible fragment's adapter.
                OutputActivity.this.getOutputViewModel().selectionMode = false;
                OutputActivity.this.getOutputViewModel().selectedImages.clear();
                OutputActivity.this.clearSelectedItems();
            }
        };

        // Each observer and the launcher pass their own index, 0 to 4, to OutputActivityCallback.
        // Index 5 is used for the bottom navigation listener in onCreate.
        this.shareObserver = new OutputActivityCallback(this, 0);
        // Registered in the constructor because registerForActivityResult must be called before
        // the activity reaches the started state.
        this.deleteRequestLauncher = this.registerForActivityResult(new StartIntentSenderForResult(), new OutputActivityCallback(this, 1));
        this.deleteUrisObserver = new OutputActivityCallback(this, 2);
        this.deleteResultObserver = new OutputActivityCallback(this, 3);
        this.intentSenderObserver = new OutputActivityCallback(this, 4);

    }
}
