/*
 * Activity for picking images across a tabbed ViewPager2, with the selection state kept in an
 * ImagePickerViewModel held in the activity's ViewModelStore. Fragments report each toggle through
 * imageFileListener, which updates the view model and then redraws the compress button with the
 * count and, for non-premium users, a limit of 5. loadImages shows a progress dialog, runs
 * SelectedPathsCacher on the view model's ioScope and observes its result with
 * selectionSavedObserver; the upgrade dialog's cancel path also leads there. The constructor
 * builds every listener and lazy holder, but the lazies touch views only when first read, which
 * onCreate does after setContentView.
 */
package com.velvirel.image_compressor.ui.imagePicker.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewpager2.widget.ViewPager2;

import ui.imagePicker.adapter.ImagePickerPagerAdapter;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.ui.imagePicker.viewmodel.ImagePickerViewModel;

import ui.dialog.UpgradeDialog;

import app.imagepicker.fragments.ImageFilesFragment;

import ui.helpers.DialogHelper;
import ui.helpers.IntentNavigator;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.imagepicker.SelectedPathsCacher;

import app.ui.ButtonClickListener;
import app.ui.InjectableActivity;
import app.ui.PickerTabsController;

/**
 * 图片选择界面的Activity
 */

public final class ImagePickerActivity extends InjectableActivity {

    /**
     * Not assigned in this class; dialogHelper is used by loadImages, and activityNavigator by the
     * upgrade listener through getActivityNavigator.
     */
    public IntentNavigator activityNavigator;
    public DialogHelper dialogHelper;

    /**
     * ViewModelLazy resolves the view model on the first getValue from the activity's
     * ViewModelStore and default factory, so the same instance, with its selection state, outlives
     * activity recreation.
     */
    public final Lazy<ImagePickerViewModel> viewModelLazy;

    /**
     * Activity界面viewPager的适配器
     */
    public final Lazy<ImagePickerPagerAdapter> pagerAdapterLazy;

    /**
     * Activity界面Tab绑定
     */
    public final Lazy<TabLayoutMediator> tabMediatorLazy;

    /**
     * selectionSavedObserver watches the LiveData that loadImages hands to SelectedPathsCacher;
     * both observers are PickerTabsController instances built with different integer modes in the
     * constructor.
     */
    public final Observer<Boolean> selectionSavedObserver;
    public final Observer<Boolean> folderSelectionObserver;

    /**
     * 选择图片回调接口
     */
    public final ImageFilesFragment.ImageFileListener imageFileListener;

    /**
     * Tab监听
     */
    public final TabLayout.OnTabSelectedListener tabSelectedListener;

    /**
     * onCancel falls through to loadImages; onUpgrade logs an analytics event and then opens the
     * premium app.
     */
    public final UpgradeDialog.UpgradeListener upgradeListener;

    /**
     * 图片选择的状态数据
     */
    public final Map<String, Boolean> getSelectionMap() {
        return this.getViewModel().selectionMap;
    }

    /**
     * 显示等待对话框并启动协程
     */
    public final void loadImages() {
        DialogHelper.showProgress(this.dialogHelper, this.getString(com.velvirel.image_compressor.R.string.please_wait), false, 2);
        ImagePickerViewModel model = this.getViewModel();
        // A new LiveData on each call, observed with this activity as lifecycle owner, so the
        // observer is dropped when the activity is destroyed.
        MutableLiveData<Boolean> loadingResult = new MutableLiveData<>();
        BuildersKt.launch(model.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectedPathsCacher(model, loadingResult, null));
        // Observing after launch still works: LiveData hands its latest value to an observer once
        // it becomes active, so a result posted early is not lost.
        loadingResult.observe(this, this.selectionSavedObserver);
    }

    @Override
    public void onBackPressed() {
        // On the second page the container fragment handles back: a child fragment tagged
        // image_files_from_folder is popped off its back stack, otherwise the activity finishes.
        // If the adapter has no container fragment yet, the press is ignored.
        if (((ViewPager2) this.findViewById(com.velvirel.image_compressor.R.id.filePickerViewPager)).getCurrentItem() == 1) {
            Fragment containerFragment = getPagerAdapter().containerFragment;
            if (containerFragment != null) {
                Fragment folderFragment = containerFragment.getChildFragmentManager().findFragmentByTag("image_files_from_folder");
                Log.e("ContainerFragment", "onBackPressed: called frag : " + folderFragment);

                if (folderFragment != null) {
                    containerFragment.getChildFragmentManager().popBackStack();
                } else {
                    containerFragment.requireActivity().finish();
                }
            }
        } else {
            super.onBackPressed();
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the mediator lazy is read below, because its provider looks up the tabs
        // and pager with findViewById.
        this.setContentView(com.velvirel.image_compressor.R.layout.activity_image_picker);
        ((ViewPager2) this.findViewById(com.velvirel.image_compressor.R.id.filePickerViewPager)).setAdapter(this.getPagerAdapter());
        // The first read of tabMediatorLazy creates the TabLayoutMediator; attach needs the pager
        // to already have an adapter, so the adapter is set on the line above first.
        this.tabMediatorLazy.getValue().attach();
        ((MaterialToolbar) this.findViewById(com.velvirel.image_compressor.R.id.imagePickerToolbar)).setTitle(this.getString(com.velvirel.image_compressor.R.string.pick_image));
        ((MaterialToolbar) this.findViewById(com.velvirel.image_compressor.R.id.imagePickerToolbar)).setNavigationIcon(ContextCompat.getDrawable(this, com.velvirel.image_compressor.R.drawable.ic_arrow_back_white_24));
        this.setSupportActionBar(this.findViewById(com.velvirel.image_compressor.R.id.imagePickerToolbar));
        ((MaterialToolbar) this.findViewById(com.velvirel.image_compressor.R.id.imagePickerToolbar)).setNavigationOnClickListener(new ButtonClickListener(this, 2));
        ((TabLayout) this.findViewById(com.velvirel.image_compressor.R.id.filePickerTabs)).addOnTabSelectedListener(this.tabSelectedListener);
        this.findViewById(com.velvirel.image_compressor.R.id.closeCompressButton).setOnClickListener(new ButtonClickListener(this, 0));
        this.findViewById(com.velvirel.image_compressor.R.id.nextButton).setOnClickListener(new ButtonClickListener(this, 1));
        // An upgrade dialog restored after recreation gets the listener back.
        UpgradeDialog upgradeDialog = (UpgradeDialog) this.getSupportFragmentManager().findFragmentByTag("upgrade_to_premium_dialog");
        if (upgradeDialog != null) {
            upgradeDialog.listener = this.upgradeListener;
        }
    }


    /**
     * Creates the adapter on the first call; its provider reads imageFileListener, which the
     * constructor has set by then.
     */
    public final ImagePickerPagerAdapter getPagerAdapter() {
        return this.pagerAdapterLazy.getValue();
    }

    public final ImagePickerViewModel getViewModel() {
        return this.viewModelLazy.getValue();
    }

    /**
     * Premium users never hit the limit. Others hit it only above 5: with 5 selected this is
     * false, with 6 it is true.
     */
    public final boolean isLimitReached() {
        if (!this.getViewModel().isPremiumUser()) {
            return this.getViewModel().getSelectedCount() > 5;
        } else {
            return false;
        }
    }

    /**
     * Worked cases: 0 selected hides the compress button and clears the label; 3 selected shows
     * "(3/5)" for a free user or "3" for premium; 6 selected by a free user shows "(6/5)" on a
     * red_warning background.
     */
    public final void updateCompressButton() {
        int count = getViewModel().getSelectedCount();

        if(count > 0) {
            this.findViewById(com.velvirel.image_compressor.R.id.compressionButton).setVisibility(View.VISIBLE);
            // This 5 is written separately from the threshold in isLimitReached; both must change
            // together.
            String countText = "("+ count + "/" + "5" + ")";
            if (getViewModel().isPremiumUser()) {
                countText = String.valueOf(count);
            }
            ((AppCompatTextView)this.findViewById(com.velvirel.image_compressor.R.id.closeCompressButton)).setText(countText);

            if (this.isLimitReached()) {
                this.findViewById(com.velvirel.image_compressor.R.id.compressionButton).setBackgroundColor(ContextCompat.getColor(this, com.velvirel.image_compressor.R.color.red_warning));
            } else {
                this.findViewById(com.velvirel.image_compressor.R.id.compressionButton).setBackgroundColor(ContextCompat.getColor(this, com.velvirel.image_compressor.R.color.colorPrimary));
            }
        } else {
            this.findViewById(com.velvirel.image_compressor.R.id.compressionButton).setVisibility(View.GONE);
            ((AppCompatTextView)this.findViewById(com.velvirel.image_compressor.R.id.closeCompressButton)).setText("");
        }

    }

    /**
     * Refreshes on every start, so the label matches the view model's count when the activity
     * returns or is recreated.
     */
    @Override
    public void onStart() {
        super.onStart();
        this.updateCompressButton();
    }


    /**
     * Nothing here touches views: the lazies and listeners only capture this activity and run
     * later, once onCreate has set the layout.
     */
    public ImagePickerActivity() {
        this.viewModelLazy = new ViewModelLazy<ImagePickerViewModel>(Reflection.getOrCreateKotlinClass(ImagePickerViewModel.class), new ViewModelStoreGetter(this), new ViewModelFactoryGetter(this));

        final class PagerAdapterProvider extends Lambda<ImagePickerPagerAdapter> implements Function0<ImagePickerPagerAdapter> {
            PagerAdapterProvider() {
                super(0);
            }

            @Override
            public ImagePickerPagerAdapter invoke() {
                // imageFileListener is assigned further down this constructor; that is fine
                // because this body runs only on the first read of pagerAdapterLazy, in onCreate.
                return new ImagePickerPagerAdapter(ImagePickerActivity.this, ImagePickerActivity.this.imageFileListener);
            }
        }
        this.pagerAdapterLazy = LazyKt.lazy(new PagerAdapterProvider());

        final class TabMediatorProvider extends Lambda<TabLayoutMediator> implements Function0<TabLayoutMediator> {
            TabMediatorProvider() {
                super(0);
            }

            @Override
            public TabLayoutMediator invoke() {
                TabLayout tabs = (TabLayout) ImagePickerActivity.this.findViewById(com.velvirel.image_compressor.R.id.filePickerTabs);
                ViewPager2 pager = (ViewPager2) ImagePickerActivity.this.findViewById(com.velvirel.image_compressor.R.id.filePickerViewPager);
                return new TabLayoutMediator(tabs, pager, new PickerTabsController(ImagePickerActivity.this, 2));
            }
        }
        this.tabMediatorLazy = LazyKt.lazy(new TabMediatorProvider());
        this.upgradeListener = new UpgradeDialog.UpgradeListener() {
            @Override
            public void onCancel() {
                ImagePickerActivity.this.loadImages();
            }

            @Override
            public void onUpgrade() {
                Bundle bundle = new Bundle();
                bundle.putBoolean("moveToUpgradeScreen", true);
                // The event name is logged with a true flag stored under the same key, before
                // navigating.
                FirebaseAnalytics.getInstance(ImagePickerActivity.this).logEvent("moveToUpgradeScreen", bundle);
                ImagePickerActivity.this.getActivityNavigator().openPremiumApp();
            }
        };
        this.selectionSavedObserver = new PickerTabsController(this, 0);
        this.folderSelectionObserver = new PickerTabsController(this, 1);
        // The position argument is unused; the view model keys the selection by the image's URI,
        // then the button is redrawn with the new count.
        this.imageFileListener = new ImageFilesFragment.ImageFileListener() {
            @Override
            public void onImageSelected(ImageFile imageFile, int position) {
                ImagePickerActivity.this.getViewModel().updateSelection(imageFile);
                ImagePickerActivity.this.updateCompressButton();
            }
        };
        this.tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only returning to the first tab pushes the current selection map into the
                // adapter, so that page can show toggles made on the other tab.
                if (tab.getPosition() == 0) {
                    ImagePickerActivity.this.getPagerAdapter().updateSelection(ImagePickerActivity.this.getSelectionMap());
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
    }

    public final IntentNavigator getActivityNavigator() {
        return this.activityNavigator;
    }
}
