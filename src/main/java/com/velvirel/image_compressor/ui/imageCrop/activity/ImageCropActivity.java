/*
 * Runs the crop screen. onCreate wires the toolbar and a set of click controls, fills a horizontal
 * ratio list and an image pager, then starts a fetch on the view model's ioScope; the result
 * arrives through a MutableLiveData observed by imagesObserver. Adapters, the view model and the
 * saving sheet are built lazily on first access. The per-image methods find their target through
 * getCurrentImage, which maps the pager's current item to the image adapter's items. Ratio picks
 * come back through onAspectRatioSelected, which edits that image and rebinds only its page.
 */
package com.velvirel.image_compressor.ui.imageCrop.activity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import ui.dialog.SavingProgressDialog;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.AspectRatio;
import com.velvirel.image_compressor.models.ImageFileForCrop;
import com.velvirel.image_compressor.ui.imageCrop.viewmodel.ImageCropViewModel;

import app.crop.viewmodel.FetchChosenImagesToCropAction;

import kotlin.jvm.internal.Intrinsics;

import ui.helpers.IntentNavigator;

import app.imagecrop.BaseImageCropActivity;
import app.imagecrop.ImageCropPageListener;
import app.imagecrop.ToolbarClickListener;

import java.util.List;

import cropadapters.ImageAdapter;
import cropadapters.RatioAdapter;

import app.rating.RatingPrompter;
import androidx.core.content.ContextCompat;

public final class ImageCropActivity extends BaseImageCropActivity implements RatioAdapter.OnRatioSelectedListener, ImageAdapter.Listener {

    /**
     * The view model is looked up in this activity's ViewModelStore with the default factory on
     * the first getViewModel call, and later calls return the same instance.
     */
    public final kotlin.Lazy viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ImageCropViewModel.class), new ViewStoreProvider(this), new DefaultFactoryProvider(this));
    public final Lazy ratioAdapterLazy = LazyKt.lazy(new RatioAdapterInitializer());
    /**
     * SheetInitializer reads cropSheetListener only when getValue first runs. Fields and the
     * instance initializer block run in source order, so the block below has assigned the listener
     * by then.
     */
    public final Lazy sheetLazy = LazyKt.lazy(new SheetInitializer());
    public final Lazy imageAdapterLazy = LazyKt.lazy(new ImageAdapterInitializer());
    /**
     * Receives the image list posted by the fetch started in onCreate. It is built with the code
     * 0, while the pager's page transformer uses the same class with 1.
     */
    public final Observer<List<ImageFileForCrop>> imagesObserver = new ImageCropPageListener(this, 0);
    public final SavingProgressDialog.SavingListener cropSheetListener;
    /**
     * ratingDialogShowingTask and activityNavigator are not assigned in this class. They must be
     * set before the saving sheet calls back, or the callbacks throw
     * UninitializedPropertyAccessException naming the field.
     */
    public RatingPrompter ratingDialogShowingTask;
    public IntentNavigator activityNavigator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, since they look up views in
        // activity_image_crop.
        setContentView(R.layout.activity_image_crop);

        ((MaterialToolbar) findViewById(R.id.imageCropToolbar)).setTitle(getString(R.string.crop_image));
        ((MaterialToolbar) findViewById(R.id.imageCropToolbar)).setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white_24));
        // After the toolbar becomes the support action bar, each control gets its own
        // ToolbarClickListener built with this activity and a distinct integer from 0 to 7. The
        // pager gets an ImageCropPageListener with 1 as its page transformer, and what each
        // integer does is decided inside those listener classes.
        setSupportActionBar((MaterialToolbar) findViewById(R.id.imageCropToolbar));

        ((MaterialToolbar) findViewById(R.id.imageCropToolbar)).setNavigationOnClickListener(new ToolbarClickListener(this, 7));
        ((TextView) findViewById(R.id.rotateLeftOption)).setOnClickListener(new ToolbarClickListener(this, 0));
        ((TextView) findViewById(R.id.rotateRightOption)).setOnClickListener(new ToolbarClickListener(this, 1));
        ((TextView) findViewById(R.id.cropTypeButton)).setOnClickListener(new ToolbarClickListener(this, 2));
        ((TextView) findViewById(R.id.cropPreviewButton)).setOnClickListener(new ToolbarClickListener(this, 3));

        ((ViewPager2) findViewById(R.id.imageCropViewPager)).setPageTransformer(new ImageCropPageListener(this, 1));
        ((ImageView) findViewById(R.id.nextButton)).setOnClickListener(new ToolbarClickListener(this, 4));
        ((ImageView) findViewById(R.id.previousButton)).setOnClickListener(new ToolbarClickListener(this, 5));
        ((FloatingActionButton) findViewById(R.id.saveButton)).setOnClickListener(new ToolbarClickListener(this, 6));

        // The ratio list scrolls horizontally without reversal. Calling getRatioAdapter and
        // getImageAdapter here builds them if they are not built yet. Swiping is switched off on
        // the pager, so pages change only when the current item is set in code.
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        ((RecyclerView) findViewById(R.id.imageRatioList)).setLayoutManager(horizontalLayoutManager);
        ((RecyclerView) findViewById(R.id.imageRatioList)).setAdapter(getRatioAdapter());
        ((ViewPager2) findViewById(R.id.imageCropViewPager)).setAdapter(getImageAdapter());
        ((ViewPager2) findViewById(R.id.imageCropViewPager)).setUserInputEnabled(false);

        // The fetch runs in the view model's ioScope with the default start mode and writes into a
        // fresh MutableLiveData and a LongRef starting at 0. onCreate does not wait for it.
        ImageCropViewModel viewModel = getViewModel();
        MutableLiveData<List<ImageFileForCrop>> chosenImages = new MutableLiveData<>();
        Ref.LongRef stats = new Ref.LongRef();
        BuildersKt.launch(viewModel.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchChosenImagesToCropAction(viewModel, chosenImages, stats, null));
        // Observing after the launch still works. LiveData keeps its latest value and delivers it
        // once this activity is at least started, so a result posted early is not lost.
        chosenImages.observe(this, imagesObserver);
    }

    public static final int defaultPosition = 0;

    /**
     * Shows a 1-based position over the adapter's item count. With the pager on item 2 of 5
     * images, the text reads 3/5.
     */
    public final void updatePositionText() {
        int position = ((ViewPager2) findViewById(R.id.imageCropViewPager)).getCurrentItem();
        int count = getImageAdapter().getItemCount();
        ((TextView) findViewById(R.id.imagePositionText)).setText((position + 1) + "/" + count);
    }

    /**
     * Reads isCropped of the page shown at call time, so the button changes only when this runs
     * again. Cropped images get the crop string with ic_crop_24 on top, and others get the preview
     * string with ic_preview_24 on top.
     */
    public final void updateCropButton() {
        if (getCurrentImage().isCropped()) {
            ((TextView) findViewById(R.id.cropPreviewButton)).setText(getString(R.string.crop));
            ((TextView) findViewById(R.id.cropPreviewButton)).setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_crop_24), null, null);
        } else {
            ((TextView) findViewById(R.id.cropPreviewButton)).setText(getString(R.string.preview));
            ((TextView) findViewById(R.id.cropPreviewButton)).setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.ic_preview_24), null, null);
        }
    }

    /**
     * Needs the image adapter to hold an entry at the pager's current index. updateCropButton and
     * onAspectRatioSelected both resolve their image through this method.
     */
    public final ImageFileForCrop getCurrentImage() {
        int index = ((ViewPager2) findViewById(R.id.imageCropViewPager)).getCurrentItem();
        return getImageAdapter().items.get(index);
    }

    /**
     * The ratio is marked in the list and stored on the current image before notifyItemChanged is
     * called for that page, so the call sees the new ratio. The index argument is not used.
     */
    @Override
    public void onAspectRatioSelected(AspectRatio ratio, int index) {
        getRatioAdapter().selectRatio(ratio);
        getCurrentImage().setAspectRatio(ratio);
        // Both rectangles are replaced with all -1 values on every ratio pick, so geometry set
        // under the previous ratio is not kept on the image when the page rebinds.
        getCurrentImage().setCropRect(new android.graphics.RectF(-1f, -1f, -1f, -1f));
        getCurrentImage().setFrameRect(new android.graphics.RectF(-1f, -1f, -1f, -1f));
        int pagerPosition = ((ViewPager2) findViewById(R.id.imageCropViewPager)).getCurrentItem();
        getImageAdapter().notifyItemChanged(pagerPosition);
    }

    /**
     * Casts the lazy value. The first call builds the adapter through RatioAdapterInitializer, and
     * later calls return the same one.
     */
    public final RatioAdapter getRatioAdapter() {
        return (RatioAdapter) ratioAdapterLazy.getValue();
    }

    public final ImageAdapter getImageAdapter() {
        return (ImageAdapter) imageAdapterLazy.getValue();
    }

    /**
     * The first call creates or retrieves the view model through viewModelLazy.
     */
    public final ImageCropViewModel getViewModel() {
        return (ImageCropViewModel) viewModelLazy.getValue();
    }

    /**
     * Passes this activity in both constructor arguments. The activity implements
     * ImageAdapter.Listener.
     */
    public final class ImageAdapterInitializer extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            return new ImageAdapter(ImageCropActivity.this, ImageCropActivity.this);
        }

        public ImageAdapterInitializer() {
            super(0);
        }
    }

    /**
     * Passes this activity in both constructor arguments. The activity implements
     * RatioAdapter.OnRatioSelectedListener.
     */
    public final class RatioAdapterInitializer extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            return new RatioAdapter(ImageCropActivity.this, ImageCropActivity.this);
        }

        public RatioAdapterInitializer() {
            super(0);
        }
    }

    {
        // On cancel the listener calls openOutput with 3 on activityNavigator, and on showing the
        // output it asks ratingDialogShowingTask to show its rating dialog. Each field is read at
        // callback time, and throwUninitializedPropertyAccessException always throws, so the throw
        // null after it never runs.
        cropSheetListener = new SavingProgressDialog.SavingListener() {
            @Override
            public void onCancel() {
                IntentNavigator navigator = activityNavigator;
                if (navigator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activityNavigator");
                    throw null;
                }
                navigator.openOutput(3);
            }

            @Override
            public void onShowOutput() {
                RatingPrompter prompter = ratingDialogShowingTask;
                if (prompter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ratingDialogShowingTask");
                    throw null;
                }
                prompter.showRatingDialog();
            }
        };
    }

    /**
     * Runs once, through sheetLazy, so the activity keeps a single SavingProgressDialog whose
     * public listener field is set directly to cropSheetListener.
     */
    public final class SheetInitializer extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            SavingProgressDialog.SavingListener listener = cropSheetListener;
            SavingProgressDialog dialog = new SavingProgressDialog();
            dialog.listener = listener;
            return dialog;
        }

        public SheetInitializer() {
            super(0);
        }
    }
}
