/*
 * Runs the fit screen. onCreate wires the toolbar, fills horizontal lists for backgrounds, aspect
 * ratios and colors, and sets up the image pager, margin seek bar, bottom option bar and save
 * button. It then starts a fetch on the view model's ioScope, whose result arrives through a
 * MutableLiveData observed by imagesObserver. Before the ratio list is shown, entries whose width
 * and height are both -1 are removed and the first survivor is marked selected. Square-view, color
 * and ratio picks each store a value on the image under the pager's current item and rebind only
 * that page.
 */
package com.velvirel.image_compressor.ui.imageFit.activity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import ui.dialog.SavingProgressDialog;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velvirel.image_compressor.R;
import app.imagecompressor.BitmapHelper;
import imagefit.BaseImageFitActivity;
import imagefit.FitSaveClickListener;
import imagefit.ImageFitDispatcher;
import imagefit.MarginSeekBarListener;
import fitactions.FetchChosenImagesToFitAction;
import app.media.DispatchingClickListener;
import app.rating.RatingPrompter;
import com.velvirel.image_compressor.models.AspectRatio;
import com.velvirel.image_compressor.models.ImageFileForFit;
import ui.helpers.IntentNavigator;
import com.velvirel.image_compressor.ui.imageFit.viewmodel.ImageFitViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

import cropadapters.RatioAdapter;

import app.imagefit.adapter.BackgroundAdapter;
import app.imagefit.adapter.ColorAdapter;
import app.imagefit.adapter.ImageFitAdapter;

import model.ColorItem;
import views.SquareView;
import androidx.core.content.ContextCompat;

public final class ImageFitActivity extends BaseImageFitActivity implements BackgroundAdapter.Listener, RatioAdapter.OnRatioSelectedListener, ColorAdapter.OnColorClickListener, ImageFitAdapter.ImageFitListener {

    /**
     * On the first getViewModel call the view model is looked up in this activity's ViewModelStore
     * with the default factory, and later calls reuse it.
     */
    public final kotlin.Lazy viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ImageFitViewModel.class), new ViewStoreProvider(this), new DefaultFactoryProvider(this));
    public final Lazy backgroundAdapterLazy = LazyKt.lazy(new BackgroundAdapterInitializer());
    public final Lazy ratioAdapterLazy = LazyKt.lazy(new RatioAdapterInitializer());
    public final Lazy colorAdapterLazy = LazyKt.lazy(new ColorAdapterInitializer());
    public final Lazy imageAdapterLazy = LazyKt.lazy(new ImageAdapterInitializer());
    /**
     * SheetInitializer reads fitSheetListener only on the first getValue. By then the instance
     * initializer block below has assigned it, because fields and that block initialize in source
     * order.
     */
    public final Lazy sheetLazy = LazyKt.lazy(new SheetInitializer());
    /**
     * Receives the fetched image list. ImageFitDispatcher is also used with 1 as the page
     * transformer and with 2 as the bottom bar's item listener.
     */
    public final Observer<List<ImageFileForFit>> imagesObserver = new ImageFitDispatcher(this, 0);
    public final SavingProgressDialog.SavingListener fitSheetListener;

    /**
     * imageHelper, ratingDialogShowingTask and activityNavigator are not assigned in this class.
     * imageHelper must be set before getImageAdapter is first called, which onCreate does when it
     * sets the pager adapter; otherwise ImageAdapterInitializer throws
     * UninitializedPropertyAccessException. The other two are read only when the saving sheet
     * calls back.
     */
    public BitmapHelper imageHelper;
    public RatingPrompter ratingDialogShowingTask;
    public IntentNavigator activityNavigator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede every findViewById below, which look views up in activity_image_fit.
        setContentView(R.layout.activity_image_fit);

        ((MaterialToolbar) findViewById(R.id.imageFitToolbar)).setTitle(getString(R.string.fit_image));
        ((MaterialToolbar) findViewById(R.id.imageFitToolbar)).setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white_24));
        // After becoming the support action bar, the toolbar sends its navigation clicks to a
        // DispatchingClickListener for this activity.
        setSupportActionBar((MaterialToolbar) findViewById(R.id.imageFitToolbar));
        ((MaterialToolbar) findViewById(R.id.imageFitToolbar)).setNavigationOnClickListener(new DispatchingClickListener(this));

        // The background list gets a horizontal manager, and its adapter is taken straight from
        // backgroundAdapterLazy, which has no typed getter.
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        ((RecyclerView) findViewById(R.id.backgroundList)).setLayoutManager(horizontalLayoutManager);
        ((RecyclerView) findViewById(R.id.backgroundList)).setAdapter((BackgroundAdapter) this.backgroundAdapterLazy.getValue());

        // A LayoutManager can serve only one RecyclerView, so the ratio list gets a new one.
        LinearLayoutManager horizontalRatioLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        ((RecyclerView) findViewById(R.id.aspectRatioList)).setLayoutManager(horizontalRatioLayoutManager);
        // The adapter's own ratios list is filtered in place before setAdapter, so the first
        // layout already sees only the kept entries.
        RatioAdapter ratioAdapter = getRatioAdapter();
        // Remove the free-form entries (width and height both -1) from the ratio list
        Intrinsics.checkNotNullParameter(ratioAdapter.ratios, "$this$removeAll");
        // Random-access lists are compacted in place: survivors are copied forward to slot kept,
        // then the leftover tail is cut. For [free, 1:1, 4:3] the writes give [1:1, 4:3, 4:3] with
        // kept = 2, and index 2 is then removed.
        if (ratioAdapter.ratios instanceof RandomAccess) {
            // An empty list gives lastIndex -1, so the loop is skipped, kept stays 0 and nothing
            // is removed.
            int lastIndex = ratioAdapter.ratios.size() - 1;
            int kept = 0;
            if (lastIndex >= 0) {
                int index = 0;
                while (true) {
                    AspectRatio ratio = ratioAdapter.ratios.get(index);
                    Intrinsics.checkNotNullParameter(ratio, "it");
                    // A ratio is dropped only when width and height are both -1; a single -1 keeps
                    // it.
                    if (!(ratio.getWidth() == -1 && ratio.getHeight() == -1)) {
                        // The write is skipped while nothing has been dropped yet, since each
                        // survivor is then already in its slot.
                        if (kept != index) {
                            ratioAdapter.ratios.set(kept, ratio);
                        }
                        kept++;
                    }
                    if (index == lastIndex) {
                        break;
                    }
                    index++;
                }
            }
            // Removing from the end downward leaves the indices still to be removed unchanged.
            // With size 3 and kept 2, only index 2 goes.
            if (kept < ratioAdapter.ratios.size()) {
                Intrinsics.checkNotNullParameter(ratioAdapter.ratios, "$this$lastIndex");
                for (int index = ratioAdapter.ratios.size() - 1; index >= kept; index--) {
                    ratioAdapter.ratios.remove(index);
                }
            }
        } else {
            // Other lists are filtered through their iterator. Any list of the KMappedMarker type ends
            // onCreate with an exception instead.
            if (!(ratioAdapter.ratios instanceof KMappedMarker)) {
                // Removal goes through the iterator, so the walk continues over the same list
                // while it shrinks.
                Iterator<AspectRatio> it = ratioAdapter.ratios.iterator();
                while (it.hasNext()) {
                    AspectRatio next = it.next();
                    Intrinsics.checkNotNullParameter(next, "it");
                    if (next.getWidth() == -1 && next.getHeight() == -1) {
                        it.remove();
                    }
                }
            } else {
                TypeIntrinsics.throwCce(ratioAdapter.ratios, "kotlin.collections.MutableIterable");
                throw null;
            }
        }
        // Marks the first remaining ratio as selected. At least one entry must survive the
        // filtering, because get(0) on an empty list throws.
        ratioAdapter.ratios.get(0).setSelected(true);
        ((RecyclerView) findViewById(R.id.aspectRatioList)).setAdapter(getRatioAdapter());

        ((ViewPager2) findViewById(R.id.imageFitViewPager)).setPageTransformer(new ImageFitDispatcher(this, 1));

        // The color list gets its own horizontal manager, and its adapter comes straight from
        // colorAdapterLazy.
        LinearLayoutManager colorLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        ((RecyclerView) findViewById(R.id.colorList)).setLayoutManager(colorLayoutManager);
        ((RecyclerView) findViewById(R.id.colorList)).setAdapter((ColorAdapter) colorAdapterLazy.getValue());

        ((ViewPager2) findViewById(R.id.imageFitViewPager)).setAdapter(getImageAdapter());

        ((SeekBar) findViewById(R.id.imageMarginSeekbar)).setOnSeekBarChangeListener(new MarginSeekBarListener(this));
        ((BottomNavigationView) findViewById(R.id.fitOptions)).setOnItemSelectedListener(new ImageFitDispatcher(this, 2 ));
        // The save button gets a FitSaveClickListener. updateOptionsVisibility then sets the
        // starting panel state before any bottom bar selection.
        findViewById(R.id.fitSaveButton).setOnClickListener(new FitSaveClickListener(this));
        updateOptionsVisibility();

        // The fetch runs in ioScope with the default start mode and posts into a fresh
        // MutableLiveData. Observing after the launch still delivers the latest value once this
        // activity is started.
        ImageFitViewModel imageFitViewModel = getViewModel();
        MutableLiveData<List<ImageFileForFit>> imageFitLiveData = new MutableLiveData<>();
        BuildersKt.launch(imageFitViewModel.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchChosenImagesToFitAction(imageFitViewModel, imageFitLiveData, null));
        imageFitLiveData.observe(this, imagesObserver);
    }

    public static final int defaultPosition = 0;

    /**
     * The first call builds the adapter through ImageAdapterInitializer, so imageHelper must
     * already be set.
     */
    public final ImageFitAdapter getImageAdapter() {
        return (ImageFitAdapter) this.imageAdapterLazy.getValue();
    }


    /**
     * Casts the lazy value; the first call creates or retrieves the view model.
     */
    public final ImageFitViewModel getViewModel() {
        return (ImageFitViewModel) this.viewModelLazy.getValue();
    }

    /**
     * The square view is stored on the current image before notifyItemChanged is called for that
     * page. The position argument is not used.
     */
    @Override
    public void onSquareViewSelected(SquareView square, int position) {
        getCurrentImage().setSquareView(square);
        int currentItem = ((ViewPager2) findViewById(R.id.imageFitViewPager)).getCurrentItem();
        getImageAdapter().notifyItemChanged(currentItem);
    }

    @Override
    public void onColorClick(ColorItem colorItem, int position) {
        // Stores the color item's hexColor as the current image's border color and rebinds only
        // that page. The position argument is not used.
        getCurrentImage().setBorderColor(colorItem.hexColor);
        int currentItem = ((ViewPager2) findViewById(R.id.imageFitViewPager)).getCurrentItem();
        getImageAdapter().notifyItemChanged(currentItem);
    }

    @Override
    public void onAspectRatioSelected(AspectRatio ratio, int index) {
        // Only the ratio is stored on the image. Unlike the crop screen, no crop or frame
        // rectangle is reset here.
        getRatioAdapter().selectRatio(ratio);
        getCurrentImage().setAspectRatio(ratio);
        int currentItem = ((ViewPager2) findViewById(R.id.imageFitViewPager)).getCurrentItem();
        getImageAdapter().notifyItemChanged(currentItem);
    }

    /**
     * Shows the ratio list and hides the background list and border option. This is the panel
     * state onCreate ends with.
     */
    public final void updateOptionsVisibility() {
        ((RecyclerView) findViewById(R.id.aspectRatioList)).setVisibility(View.VISIBLE);
        ((RecyclerView) findViewById(R.id.backgroundList)).setVisibility(View.GONE);
        ((LinearLayout) findViewById(R.id.borderOption)).setVisibility(View.GONE);
    }

    /**
     * Needs the fit adapter's images to hold an entry at the pager's current index. Swiping is
     * left on for this pager, so the current item also follows user swipes, and each selection
     * handler edits the image returned here.
     */
    public final ImageFileForFit getCurrentImage() {
        int currentItemIndex = ((ViewPager2) findViewById(R.id.imageFitViewPager)).getCurrentItem();
        return getImageAdapter().images.get(currentItemIndex);
    }

    /**
     * Casts the lazy ratio adapter. onCreate filters its ratios list through this getter before
     * attaching it.
     */
    public final RatioAdapter getRatioAdapter() {
        return (RatioAdapter) this.ratioAdapterLazy.getValue();
    }

    /**
     * Reads imageHelper when invoked, not when constructed, and passes it after this activity in
     * both other arguments. The activity implements ImageFitAdapter.ImageFitListener.
     */
    public class ImageAdapterInitializer extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            BitmapHelper helper = imageHelper;
            if (helper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageHelper");
                throw null;
            }
            return new ImageFitAdapter(ImageFitActivity.this, ImageFitActivity.this, helper);
        }

        public ImageAdapterInitializer() {
            super(0);
        }
    }

    /**
     * The activity fills both arguments and implements RatioAdapter.OnRatioSelectedListener.
     */
    public class RatioAdapterInitializer extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            return new RatioAdapter(ImageFitActivity.this, ImageFitActivity.this);
        }

        public RatioAdapterInitializer() {
            super(0);
        }
    }

    /**
     * The activity fills both arguments and implements BackgroundAdapter.Listener.
     */
    public class BackgroundAdapterInitializer extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            return new BackgroundAdapter(ImageFitActivity.this, ImageFitActivity.this);
        }

        public BackgroundAdapterInitializer() {
            super(0);
        }
    }

    {
        // On cancel the listener calls openOutput with 4 on activityNavigator, where the crop
        // screen passes 3. On showing the output it asks ratingDialogShowingTask for its rating
        // dialog. Each field is read at callback time, and the throw null is never reached because
        // throwUninitializedPropertyAccessException always throws.
        fitSheetListener = new SavingProgressDialog.SavingListener() {
            @Override
            public void onCancel() {
                IntentNavigator navigator = activityNavigator;
                if (navigator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activityNavigator");
                    throw null;
                }
                navigator.openOutput(4);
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
     * Runs once, through sheetLazy, giving a single SavingProgressDialog whose listener field is
     * set directly to fitSheetListener.
     */
    public class SheetInitializer extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            SavingProgressDialog.SavingListener listener = fitSheetListener;
            SavingProgressDialog dialog = new SavingProgressDialog();
            dialog.listener = listener;
            return dialog;
        }

        public SheetInitializer() {
            super(0);
        }
    }

    /**
     * The activity fills both arguments and implements ColorAdapter.OnColorClickListener.
     */
    public class ColorAdapterInitializer extends Lambda implements Function0 {

        @Override
        public Object invoke() {
            return new ColorAdapter(ImageFitActivity.this, ImageFitActivity.this);
        }

        public ColorAdapterInitializer() {
            super(0);
        }
    }
}
