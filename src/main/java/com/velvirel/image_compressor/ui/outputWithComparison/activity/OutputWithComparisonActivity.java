/*
 * Shows the outcome of a compression run. It reads the results passed in the launching intent,
 * computes a savings summary, and pages through the results with a ViewPager2. State that must
 * outlive recreation sits in OutputWithComparisonViewModel, which onCreate fills from the intent
 * before the views read it. The toolbar and the buttons hand their clicks to OutputClickListener.
 * Deletion runs in the view model, and this activity observes the IntentSender the view model
 * posts when permission is needed. A confirmed answer reaches onActivityResult, which retries the
 * delete.
 */
package com.velvirel.image_compressor.ui.outputWithComparison.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.TypeIntrinsics;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.CompressionResult;
import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.ui.outputWithComparison.viewmodel.OutputWithComparisonViewModel;

import adapter.OutputPagerAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Reflection;
import ui.helpers.DialogHelper;
import ui.helpers.IntentNavigator;

import app.garrozo.InjectableActivity;
import app.garrozo.OutputClickListener;
import app.garrozo.OutputResultObserver;

import app.rating.RatingPrompter;

import app.imagecompressor.StringResolver;

import app.di.OperationResult;

import utils.CompatUtils;

import java.util.List;
import androidx.core.content.ContextCompat;

public final class OutputWithComparisonActivity extends InjectableActivity implements OutputPagerAdapter.OnImageClickListener {

    /**
     * The view model is kept in this activity's ViewModelStore, so it outlives configuration
     * changes. pendingDeleteImage and ratingShown therefore stay set after a rotation.
     */
    public final kotlin.Lazy viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(OutputWithComparisonViewModel.class),
            new ComparisonViewModelStoreProvider(this),
            new ComparisonViewModelFactoryProvider(this));
    /**
     * Built on the first getAdapter call, after the constructor has finished, so the adapter
     * receives a fully constructed activity.
     */
    public final Lazy adapterLazy;
    /**
     * Receives the outcome of a delete that onActivityResult retries.
     */
    public final Observer<OperationResult<Boolean>> deleteResultObserver;
    /**
     * These three fields are assigned from outside. The code here reads them only through checks
     * that throw while they are still null, and nothing in this class sets them.
     */
    public RatingPrompter ratingDialogShowingTask;
    public IntentNavigator activityNavigator;
    public DialogHelper dialogHelper;
    /**
     * Observes the view model's intentSenderLiveData, which gets a value when deleting needs the
     * user's permission.
     */
    public final Observer<IntentSender> intentSenderObserver;

    /**
     * Set from outside after construction. If it is still null, Intrinsics.n is called with the field
     * name before the value is returned.
     */
    public final IntentNavigator getActivityNavigator() {
        IntentNavigator navigator = this.activityNavigator;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityNavigator");
        }

        return navigator;
    }

    public final DialogHelper getDialogHelper() {
        DialogHelper helper = this.dialogHelper;
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogHelper");
        }

        return helper;
    }

    public final OutputWithComparisonViewModel getViewModel() {
        return (OutputWithComparisonViewModel) this.viewModelLazy.getValue();
    }

    public final OutputPagerAdapter getAdapter() {
        return (OutputPagerAdapter) this.adapterLazy.getValue();
    }

    /**
     * Maps the page the ViewPager2 shows to the adapter item at that index, so it relies on the
     * pager displaying the adapter's own list.
     */
    public final ImageFile getCurrentImage() {
        ViewPager2 viewPager = this.findViewById(R.id.outputWithComparisonViewPager);
        int currentPage = viewPager.getCurrentItem();
        return this.getAdapter().getItem(currentPage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Getting the view model here creates it or fetches the retained one. The intent extra is
        // read on every creation, including after rotation, so compressionResults and summaryText
        // are rebuilt each time.
        OutputWithComparisonViewModel viewModel = this.getViewModel();
        Intent intent = this.getIntent();
        if (intent.hasExtra("compression_result")) {
            List<CompressionResult> compressionResults = intent.getParcelableArrayListExtra("compression_result");
            viewModel.compressionResults = compressionResults;
            // Sums up the sizes before and after compression for the summary text
            long totalInputSize = 0L;
            long totalCompressedSize;
            // A null list leaves both totals at 0.
            if (compressionResults != null) {
                totalCompressedSize = 0L;
                for (CompressionResult result : compressionResults) {
                    totalInputSize += result.getInputImage().getSizeInBytes();
                    totalCompressedSize += result.getCompressedImage().getSizeInBytes();
                }
            } else {
                totalCompressedSize = 0L;
            }
            long savedBytes = totalInputSize - totalCompressedSize;
            // For example, 2000 input bytes and 500 compressed bytes give savedBytes 1500, and
            // 1500 / 2000 * 100 gives 75, shown as "75%". The float division keeps the fraction
            // that long division would drop, and the cast truncates toward zero. If both totals
            // are 0, the division gives NaN, which the cast turns into 0.
            int savedPercent = (int) ((float) savedBytes / totalInputSize * 100);
            List<CompressionResult> results = viewModel.compressionResults;
            int imageCount = results == null ? 0 : results.size();
            String savedSizeText = CompatUtils.formatFileSize(savedBytes);
            String savedPercentText = savedPercent + "%";
            StringResolver resourceHelper = viewModel.resourceHelper;
            // The view model does not set resourceHelper itself, so formatting the summary throws
            // if it is still null.
            if (resourceHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resourceHelper");
            }
            viewModel.summaryText = resourceHelper.getFormattedString(R.string.compression_summary_text,
                    imageCount, savedSizeText, savedPercentText);
        }
        // Registered with this activity as lifecycle owner. LiveData therefore holds an
        // IntentSender posted while the screen is stopped and delivers it once the screen is
        // active again.
        this.getViewModel().intentSenderLiveData.observe(this, this.intentSenderObserver);
        this.setContentView(R.layout.activity_output_with_comparison);
        MaterialToolbar toolbar = this.findViewById(R.id.outputWithComparisonToolbar);
        toolbar.setTitle(this.getString(R.string.output));
        toolbar = this.findViewById(R.id.outputWithComparisonToolbar);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white_24));
        this.setSupportActionBar((MaterialToolbar) this.findViewById(R.id.outputWithComparisonToolbar));
        ((MaterialToolbar) this.findViewById(R.id.outputWithComparisonToolbar))
                .setNavigationOnClickListener(new OutputClickListener(this, 3));
        ViewPager2 viewPager = this.findViewById(R.id.outputWithComparisonViewPager);
        viewPager.setAdapter(this.getAdapter());
        LottieAnimationView doneIcon = this.findViewById(R.id.compressionDoneIcon);
        doneIcon.playAnimation();
        TextView infoText = this.findViewById(R.id.outputInfoText);
        // summaryText stays empty when the intent had no compression_result extra and the view
        // model is new.
        infoText.setText(this.getViewModel().summaryText);
        OutputPagerAdapter adapter = this.getAdapter();
        List<CompressionResult> results = this.getViewModel().compressionResults;
        if (results != null) {
            // Replaces the adapter's items and notifies its observers
            adapter.items.clear();
            adapter.items = TypeIntrinsics.asMutableList(results);
            adapter.notifyItemRangeInserted(0, results.size());
        }
        TextView button = this.findViewById(R.id.shareButton);
        button.setOnClickListener(new OutputClickListener(this, 0));
        button = this.findViewById(R.id.deleteButton);
        button.setOnClickListener(new OutputClickListener(this, 1));
        button = this.findViewById(R.id.detailsButton);
        button.setOnClickListener(new OutputClickListener(this, 2));
    }

    @Override
    public void onBackPressed() {
        // The first back press only shows the rating prompt and sets ratingShown. Any later press
        // takes the onBackPressed() branch. ratingShown lives in the view model, so it survives rotation.
        if (this.getViewModel().ratingShown) {
            getOnBackPressedDispatcher().onBackPressed();
        } else {
            this.getViewModel().ratingShown = true;
            RatingPrompter ratingPrompter = this.ratingDialogShowingTask;
            if (ratingPrompter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ratingDialogShowingTask");
            }

            ratingPrompter.showRatingDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Retries deleting the pending image once the user has confirmed
        if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            ImageFile pendingDeleteImage = this.getViewModel().pendingDeleteImage;
            if (pendingDeleteImage != null) {
                // Cleared before the retry so that a second confirmed result cannot delete the
                // same file again. If the retry needs permission again, the coroutine stores the
                // file anew.
                this.getViewModel().pendingDeleteImage = null;
                this.getViewModel().deleteImage(pendingDeleteImage).observe(this, this.deleteResultObserver);
            }
        }

    }

    @Override
    public void onImageClick(ImageFile imageFile, int position) {
        // position is not used. The image opens from the ImageFile alone, with null as the second
        // argument.
        IntentNavigator navigator = this.getActivityNavigator();
        navigator.openFullScreenImage(imageFile, null);
    }

    public OutputWithComparisonActivity() {
        // Builds the adapter by passing this activity for both constructor arguments. The activity
        // implements OutputPagerAdapter.OnImageClickListener.
        final class AdapterFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                OutputWithComparisonActivity activity = OutputWithComparisonActivity.this;
                return new OutputPagerAdapter(activity, activity);
            }

            public AdapterFactory() {
                super(0);
            }
        }
        this.adapterLazy = LazyKt.lazy(new AdapterFactory());
        // The two observers differ only in their int: 0 for delete outcomes and 1 for
        // IntentSenders, matching the fields they fill.
        this.deleteResultObserver = new OutputResultObserver(this, 0);
        this.intentSenderObserver = new OutputResultObserver(this, 1);
    }
}
