/*
 * Fills two lists, resolution presets and quality percentages, and keeps a single selected
 * CompressionByResolution in this fragment's own view model. Taps on either list, and values
 * entered in the custom dimension dialog, edit that selection. applySelectedResolution then copies
 * it into the host activity's view model as the one active compression setting. The first list
 * entry doubles as the Custom option: choosing it opens ResolutionInputDialog seeded with the
 * largest loaded image, and the dialog's callback rewrites that entry's title and threshold.
 * Adapters and the view model are created lazily, so they must first be read after the fragment is
 * attached.
 */
package ui.fragment;

import adapters.CompressionByResolutionAdapter;
import adapters.QualityAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.CompressionByResolution;
import com.velvirel.image_compressor.models.Dimension;
import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.models.QualityOption;
import com.velvirel.image_compressor.ui.talnoNia.activity.TalnoNiaActivity;
import com.velvirel.image_compressor.ui.talnoNia.talnoNiaOptions.qualityAndResolution.QualityAndResolutionViewModel;
import com.velvirel.image_compressor.ui.talnoNia.viewmodel.TalnoNiaViewModel;

import ui.dialog.ResolutionInputDialog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Shows resolution presets and quality percentages, and pushes the chosen resolution settings into
 * TalnoNiaActivity's view model.
 */
public final class QualityAndResolutionFragment extends BaseHiltFragment implements
        CompressionByResolutionAdapter.OnResolutionSelectedListener,
        QualityAdapter.OnQualitySelectedListener {

    /**
     * Position of the Custom entry in the resolution list; the list built in onViewCreated puts it
     * first, and both the dialog callback and onResolutionSelected rely on that.
     */
    public static final int CUSTOM_OPTION_INDEX = 0;

    public QualityAndResolutionFragment() {

    }

    /**
     * Both adapters are built on first getValue and call requireContext, which throws if the
     * fragment is not attached, so they are first read from onViewCreated or later.
     */
    public final Lazy resolutionAdapterDelegate = LazyKt.lazy(new ResolutionAdapterFactory());

    public final Lazy qualityAdapterDelegate = LazyKt.lazy(new QualityAdapterFactory());

    /**
     * Scoped to this fragment's own ViewModelStore, reached through OwnerSupplier and
     * StoreSupplier; with no factory producer given, the fragment's default factory is used, which
     * BaseHiltFragment supplies through Hilt.
     */
    public final Lazy viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(QualityAndResolutionViewModel.class),
            new StoreSupplier(
                    new OwnerSupplier(this)
            ),
            this::getDefaultViewModelCreationExtras,
            null
    );

    public static final class OwnerSupplier extends Lambda implements Function0 {

        public final Fragment owner;

        public OwnerSupplier(Fragment owner) {
            super(0);
            this.owner = owner;
        }

        @Override
        public Object invoke() {
            return this.owner;
        }

    }

    public static final class StoreSupplier extends Lambda implements Function0 {

        public final Function0 ownerProducer;

        public StoreSupplier(Function0 ownerProducer) {
            super(0);
            this.ownerProducer = ownerProducer;
        }

        @Override
        public final ViewModelStore invoke() {
            return ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        }

    }

    /**
     * Inner class, so each instance is bound to its fragment, and the adapter reports selections
     * back to that fragment.
     */
    final class ResolutionAdapterFactory extends Lambda implements Function0 {

        public ResolutionAdapterFactory() {
            super(0);
        }

        @Override
        public final CompressionByResolutionAdapter invoke() {
            return new CompressionByResolutionAdapter(
                    QualityAndResolutionFragment.this.requireContext(),
                    QualityAndResolutionFragment.this
            );
        }

    }

    final class QualityAdapterFactory extends Lambda implements Function0 {

        public QualityAdapterFactory() {
            super(0);
        }

        @Override
        public final QualityAdapter invoke() {
            return new QualityAdapter(
                    QualityAndResolutionFragment.this.requireContext(),
                    QualityAndResolutionFragment.this
            );
        }

    }

    /**
     * Receives the dimension entered in the custom resolution dialog, writes it into the Custom
     * entry and the current selection, then pushes the result to the activity.
     */
    public final ResolutionInputDialog.OnDimensionSetListener resolutionListener = new ResolutionInputDialog.OnDimensionSetListener() {

        @Override
        public void onDimensionSet(@NonNull Dimension dimension) {
            CompressionByResolutionAdapter resolutionAdapter = QualityAndResolutionFragment.this.getResolutionAdapter();
            CompressionByResolution resolution;
            StringBuilder builder;
            if (dimension.getMaintainAspectRatio()) {
                // Both branches edit the entry at CUSTOM_OPTION_INDEX, so the Custom entry must stay
                // first in the list.
                resolution = resolutionAdapter.resolutions.get(CUSTOM_OPTION_INDEX);
                builder = new StringBuilder();
                builder.append("Custom (");
                builder.append(dimension.getThreshold());
                builder.append("P)");
            } else {
                resolution = resolutionAdapter.resolutions.get(CUSTOM_OPTION_INDEX);
                builder = new StringBuilder();
                builder.append("Custom (");
                builder.append(dimension.getWidth());
                builder.append(" x ");
                builder.append(dimension.getHeight());
                builder.append(')');
            }
            // For example, width 1920 and height 1080 with aspect ratio off gives the title
            // "Custom (1920 x 1080)", while threshold 1080 with it on gives "Custom (1080P)"; the
            // threshold is stored in both cases.
            resolution.setTitle(builder.toString());
            resolution.setDimensionThreshold(dimension.getThreshold());
            resolutionAdapter.notifyDataSetChanged();

            QualityAndResolutionViewModel viewModel = QualityAndResolutionFragment.this.getViewModel();

            // onResolutionSelected set the selection to the Custom entry before the dialog opened,
            // unless another entry was chosen since; each field is written only when a selection
            // exists.
            CompressionByResolution resolutionBySelected = viewModel.compressionByResolution;
            if (resolutionBySelected != null) {
                resolutionBySelected.setDimensionThreshold(dimension.getThreshold());
            }

            CompressionByResolution resolutionByAspect = viewModel.compressionByResolution;
            if (resolutionByAspect != null) {
                resolutionByAspect.setMaintainAspectRatio(dimension.getMaintainAspectRatio());
            }

            CompressionByResolution resolutionByWidth = viewModel.compressionByResolution;
            if (resolutionByWidth != null) {
                resolutionByWidth.setWidth(dimension.getWidth());
            }

            CompressionByResolution resolutionByHeight = viewModel.compressionByResolution;
            if (resolutionByHeight != null) {
                resolutionByHeight.setHeight(dimension.getHeight());
            }

            // Sends the updated selection to the activity so its settings are recomputed.
            QualityAndResolutionFragment.this.applySelectedResolution();
        }

    };

    public final CompressionByResolutionAdapter getResolutionAdapter() {
        return (CompressionByResolutionAdapter) resolutionAdapterDelegate.getValue();
    }

    public final QualityAdapter getQualityAdapter() {
        return (QualityAdapter) qualityAdapterDelegate.getValue();
    }

    public final QualityAndResolutionViewModel getViewModel() {
        return (QualityAndResolutionViewModel) viewModelDelegate.getValue();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.quality_and_resolution_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The resolution presets wrap across rows with a flexbox layout, while the quality options
        // scroll in one horizontal row.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this.requireContext());

        ((RecyclerView) (this.getView() == null
                ? null
                : this.getView().findViewById(R.id.compressionByResolutionOptions)))
                .setLayoutManager(flexboxLayoutManager);

        ((RecyclerView) (this.getView() == null
                ? null
                : this.getView().findViewById(R.id.compressionByResolutionOptions)))
                .setAdapter(getResolutionAdapter());

        // Counts up to the index of the pre-checked quality option, which is used at the end to
        // scroll it into view.
        int selected = 0;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.requireContext(), LinearLayoutManager.VERTICAL, false);
        // The orientation set here replaces VERTICAL from the constructor, so the list scrolls
        // horizontally.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        ((RecyclerView) (this.getView() == null
                ? null
                : this.getView().findViewById(R.id.compressionQualityOptions)))
                .setLayoutManager(layoutManager);

        ((RecyclerView) (this.getView() == null
                ? null
                : this.getView().findViewById(R.id.compressionQualityOptions)))
                .setAdapter(getQualityAdapter());

        CompressionByResolutionAdapter resolutionAdapter = getResolutionAdapter();
        // Creates the view model if needed
        getViewModel();
        ArrayList<CompressionByResolution> resolutions = new ArrayList<>();
        // This first entry is the one that opens the custom dimension dialog in
        // onResolutionSelected; its threshold stays -1 until a custom dimension is set.
        resolutions.add(new CompressionByResolution("Custom", -1, 100, false, true, -1, -1));
        // Only the 720p preset passes true as the fourth argument, marking it as the pre-checked
        // choice that onResume falls back to.
        resolutions.add(new CompressionByResolution("2160p", 2160, 100, false, true, -1, -1));
        resolutions.add(new CompressionByResolution("1080p", 1080, 100, false, true, -1, -1));
        resolutions.add(new CompressionByResolution("720p", 720, 100, true, true, -1, -1));
        resolutions.add(new CompressionByResolution("576p", 576, 100, false, true, -1, -1));
        resolutions.add(new CompressionByResolution("480p", 480, 100, false, true, -1, -1));
        resolutions.add(new CompressionByResolution("360p", 360, 100, false, true, -1, -1));
        // The list is replaced wholesale and reported as seven rows inserted starting at position
        // 0.
        resolutionAdapter.resolutions = resolutions;
        resolutionAdapter.notifyItemRangeInserted(0, resolutions.size());

        QualityAdapter qualityAdapter = getQualityAdapter();
        // Creates the view model if needed
        getViewModel();
        ArrayList<QualityOption> qualities = new ArrayList<>();
        qualities.add(new QualityOption("10 %", 10, false));
        qualities.add(new QualityOption("20 %", 20, false));
        qualities.add(new QualityOption("25 %", 25, false));
        qualities.add(new QualityOption("30 %", 30, false));
        qualities.add(new QualityOption("45 %", 45, false));
        qualities.add(new QualityOption("50 %", 50, false));
        qualities.add(new QualityOption("60 %", 60, false));
        qualities.add(new QualityOption("70 %", 70, false));
        qualities.add(new QualityOption("75 %", 75, false));
        qualities.add(new QualityOption("80 %", 80, false));
        // Only 85 % is passed true, so it is the pre-checked quality.
        qualities.add(new QualityOption("85 %", 85, true));
        qualities.add(new QualityOption("90 %", 90, false));
        qualities.add(new QualityOption("95 %", 95, false));
        qualities.add(new QualityOption("100 %", 100, false));
        // Reported as fourteen rows inserted at position 0.
        qualityAdapter.qualities = qualities;
        qualityAdapter.notifyItemRangeInserted(0, qualities.size());

        RecyclerView qualityList = (RecyclerView) (this.getView() == null
                ? null
                : this.getView().findViewById(R.id.compressionQualityOptions));
        // Index of the first selected quality option
        Iterator<QualityOption> iterator = getQualityAdapter().qualities.iterator();
        // next() is called only while an item remains, and the count stops at the first selected
        // item; with 85 % at index 10, selected ends at 10 and that row is scrolled to.
        while (iterator.hasNext() && !iterator.next().getSelected()) {
            selected++;
        }
        qualityList.scrollToPosition(selected);
    }

    /** The tab now shown sets the mode; until a tap, its pre-checked resolution and quality do. */
    @Override
    public void onResume() {
        super.onResume();
        // Runs only while nothing has been chosen yet, so a selection kept in the view model
        // across a resume is left as is.
        if (getViewModel().compressionByResolution == null) {
            for (CompressionByResolution resolution : getResolutionAdapter().resolutions) {
                // If several entries report selected, the last one in list order wins.
                if (resolution.getSelected()) getViewModel().compressionByResolution = resolution;
            }
            for (QualityOption quality : getQualityAdapter().qualities) {
                // The pre-checked quality is copied into the chosen resolution entry, so
                // resolution and quality travel together in one object.
                if (quality.getSelected()) getViewModel().compressionByResolution.setQualityValue(quality.getQualityValue());
            }
        }
        applySelectedResolution();
    }

    public final void applySelectedResolution() {
        // Outside TalnoNiaActivity, or when detached and getActivity returns null, nothing is
        // pushed.
        if (!(this.getActivity() instanceof TalnoNiaActivity)) {
            return;
        }

        TalnoNiaActivity activity = (TalnoNiaActivity) this.getActivity();
        CompressionByResolution compressionByResolution = this.getViewModel().compressionByResolution;
        if (compressionByResolution != null) {
            TalnoNiaViewModel talnoNiaViewModel = activity.getViewModel();

            // Clearing the percent and fixed-size settings leaves resolution as the only active
            // mode before the activity recomputes its compression settings.
            talnoNiaViewModel.qualityByPercent = null;
            talnoNiaViewModel.fixedSize = null;
            talnoNiaViewModel.compressionByResolution = compressionByResolution;
            talnoNiaViewModel.applyCompressionSettings();
        }
    }

    @Override
    public void onResolutionSelected(@NonNull CompressionByResolution compressionByResolution) {
        getResolutionAdapter().notifyDataSetChanged();
        QualityAndResolutionViewModel viewModel = getViewModel();
        viewModel.compressionByResolution = compressionByResolution;
        applySelectedResolution();

        // Reference equality: only the exact Custom entry object opens the dialog, and the tapped
        // entry has already been applied above, so the dialog only refines it.
        if (compressionByResolution == getResolutionAdapter().resolutions.get(CUSTOM_OPTION_INDEX) &&
                this.getActivity() instanceof TalnoNiaActivity) {

            // Largest image by area
            int width = 0;
            int height = 0;
            // Scans every image loaded in the activity's view model to seed the dialog.
            for (ImageFile file : ((TalnoNiaActivity) this.getActivity()).getViewModel().images) {
                // An image replaces the current best only if it has more pixels. With 4000 by 3000
                // seen first, a later 3000 by 4000 image of the same area is skipped. With no
                // images, the size stays 0 by 0.
                if ((long) file.getWidth() * file.getHeight() > (long) width * height) {
                    width = file.getWidth();
                    height = file.getHeight();
                }
            }

            // The third argument is the shorter side: a 4000 by 3000 image gives 3000, and with no
            // images it is 0.
            Dimension dimension = new Dimension(
                    width,
                    height,
                    Math.min(width, height),
                    false
            );

            ResolutionInputDialog dialog = new ResolutionInputDialog();
            // The dialog reports back through resolutionListener, whose callback edits the Custom
            // entry and the current selection.
            dialog.listener = this.resolutionListener;
            dialog.dimension = dimension;
            // Shown through the child fragment manager, so the dialog belongs to this fragment.
            dialog.show(getChildFragmentManager(), "custom_resolution_input");
        }

    }

    @Override
    public void onQualitySelected(@NonNull QualityOption qualityOption) {
        getQualityAdapter().notifyDataSetChanged();

        QualityAndResolutionViewModel viewModel = this.getViewModel();

        // The quality is stored on the selected resolution entry, so a quality tap before any
        // resolution is chosen only redraws the list and pushes nothing new.
        CompressionByResolution compressionByResolution = viewModel.compressionByResolution;
        if (compressionByResolution != null) {
            compressionByResolution.setQualityValue(qualityOption.getQualityValue());
        }

        // Pushes the entry with its new quality to the activity.
        applySelectedResolution();
    }

}
