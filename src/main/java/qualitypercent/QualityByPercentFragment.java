/*
 * Hosts the list of quality-by-percent presets and pushes the chosen one into the activity's
 * compression settings. On view creation it fills the adapter from QualityByPercentViewModel,
 * posts a delayed scroll task and applies the first preset already selected. Later taps arrive
 * through onQualityByPercentSelected, and onResume reapplies the checked preset.
 * selectQualityByPercent is the single path that writes to TalnoNiaViewModel, and it clears the
 * other two compression modes so only this one is set.
 */
package qualitypercent;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.jobs.ScrollToPositionTask;

import kotlin.Lazy;

import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.QualityByPercent;
import com.velvirel.image_compressor.ui.talnoNia.activity.TalnoNiaActivity;
import com.velvirel.image_compressor.ui.talnoNia.talnoNiaOptions.quality.QualityByPercentViewModel;
import com.velvirel.image_compressor.ui.talnoNia.viewmodel.TalnoNiaViewModel;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import kotlin.LazyKt;

public final class QualityByPercentFragment extends BaseHiltFragment implements QualityByPercentAdapter.OnQualityClickListener {

    /**
     * Scoped to this fragment's own ViewModelStore through ViewModelStoreOwnerProvider and
     * FragmentOwnerProvider, not to the activity's store.
     */
    public final Lazy viewModel;
    /**
     * Built on the first getAdapter call, which uses requireContext, so it must not be read before
     * the fragment is attached.
     */
    public final Lazy adapter;
    /**
     * Main-looper handler used to post the scroll task after the list is filled.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public QualityByPercentFragment() {
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(QualityByPercentViewModel.class), new ViewModelStoreOwnerProvider(new FragmentOwnerProvider(this)), this::getDefaultViewModelCreationExtras, null);
        adapter = LazyKt.lazy(new AdapterProvider());
    }

    public final QualityByPercentAdapter getAdapter() {
        return (QualityByPercentAdapter) adapter.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.quality_by_percent_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        requireContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        View rootView = getView();
        RecyclerView recyclerView = rootView == null ? null : rootView.findViewById(R.id.qualityByPercentOptions);
        recyclerView.setLayoutManager(layoutManager);
        rootView = getView();
        recyclerView = rootView == null ? null : rootView.findViewById(R.id.qualityByPercentOptions);
        recyclerView.setAdapter(getAdapter());
        QualityByPercentAdapter qualityAdapter = getAdapter();
        // The adapter's list is replaced by the view model's list. The insert notice treats the
        // new RecyclerView as starting from zero rows; for five options it reports positions 0 to
        // 4.
        List<QualityByPercent> options = ((QualityByPercentViewModel) viewModel.getValue()).createQualityOptions();
        qualityAdapter.items = options;
        qualityAdapter.notifyItemRangeInserted(0, options.size());
        // The scroll task receives this fragment and runs 200 ms later on the main looper.
        handler.postDelayed(new ScrollToPositionTask(this), 200L);

        // Only the first selected option is applied here, because the loop stops at it.
        Iterator<QualityByPercent> iterator = getAdapter().items.iterator();
        QualityByPercent qualityByPercent = null;
        while (iterator.hasNext()) {
            QualityByPercent candidate = iterator.next();
            if (candidate.getSelected()) {
                qualityByPercent = candidate;
                break;
            }
        }

        if (qualityByPercent != null) {
            Log.e("QualityByPercentFragmen", Intrinsics.stringPlus("setInitialQualityByPercent: ", qualityByPercent));
            selectQualityByPercent(qualityByPercent);
        }

    }

    /** Coming back to this tab makes its checked preset the mode again. */
    @Override
    public void onResume() {
        super.onResume();
        // Every selected option is applied in list order, so if more than one were selected the
        // last one would end up in the activity view model.
        for (QualityByPercent option : getAdapter().items) {
            if (option.getSelected()) selectQualityByPercent(option);
        }
    }

    @Override
    public void onQualityByPercentSelected(QualityByPercent qualityByPercent, int position) {
        // A full refresh is needed because deselectOthers changed the flags of other rows, not
        // just the tapped one.
        getAdapter().notifyDataSetChanged();
        // The tapped preset is applied whether the click turned it on or off.
        selectQualityByPercent(qualityByPercent);
    }

    public final void selectQualityByPercent(QualityByPercent qualityByPercent) {
        // Outside TalnoNiaActivity, a selection only changes the list state.
        if (requireActivity() instanceof TalnoNiaActivity) {
            TalnoNiaViewModel activityViewModel = ((TalnoNiaActivity) requireActivity()).getViewModel();
            Objects.requireNonNull(activityViewModel);
            // Clearing fixedSize and compressionByResolution before applyCompressionSettings
            // leaves the percent preset as the only mode set when the settings are recomputed.
            activityViewModel.fixedSize = null;
            activityViewModel.compressionByResolution = null;
            activityViewModel.qualityByPercent = qualityByPercent;
            activityViewModel.applyCompressionSettings();
        }
    }

    /**
     * Builds the adapter with this fragment as its click listener on first use of the adapter
     * lazy.
     */
    private final class AdapterProvider extends Lambda implements Function0 {

        public AdapterProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            return new QualityByPercentAdapter(requireContext(), QualityByPercentFragment.this);
        }

    }

    /**
     * Returns the fragment itself, which serves as the ViewModelStoreOwner.
     */
    private static final class FragmentOwnerProvider extends Lambda implements Function0 {
        private final Fragment fragment;

        public FragmentOwnerProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            return fragment;
        }
    }

    /**
     * Resolves the owner lazily and returns its ViewModelStore, where the view model lazy keeps
     * QualityByPercentViewModel.
     */
    private static final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
        private final Function0 ownerProducer;

        public ViewModelStoreOwnerProvider(Function0 ownerProducer) {
            super(0);
            this.ownerProducer = ownerProducer;
        }

        @Override
        public Object invoke() {
            ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
            return viewModelStore;
        }
    }

}
