/*
 * Shows a vertical list of fixed output-size options and turns a choice into compression settings
 * on the host activity. The fragment-scoped FixedFileSizeViewModel holds the size picked here.
 * applyFixedSize copies that size to the activity's TalnoNiaViewModel, clears resolution and
 * quality, then calls applyCompressionSettings. A normal row applies at once through
 * onSizeSelected. The custom row opens a CustomSizeDialog, whose listener stores the size,
 * relabels row 0 and applies it. onResume takes a size from a pre-checked row when none is held
 * and applies again, so coming back to this screen restores this mode.
 */
package app.ui.fixedsize;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import adapters.FixedSizeAdapter;

import cropoutput.Coroutines;

import kotlin.jvm.functions.Function0;

import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.FixedSize;
import com.velvirel.image_compressor.ui.talnoNia.activity.TalnoNiaActivity;
import com.velvirel.image_compressor.ui.talnoNia.talnoNiaOptions.fixedFileSize.FixedFileSizeViewModel;
import com.velvirel.image_compressor.ui.talnoNia.viewmodel.TalnoNiaViewModel;

import utils.CompatUtils;

import kotlin.jvm.internal.Intrinsics;

import ui.dialog.CustomSizeDialog;

/**
 * Lists the fixed file-size choices. A chosen size is pushed into TalnoNiaActivity's view
 * model.
 */
public final class FixedFileSizeFragment extends HiltFragment implements FixedSizeAdapter.OnFixedSizeSelectedListener {
    /**
     * customSizeListener relies on the custom row being at index 0 of the adapter's sizes list,
     * because that is the row whose title it rewrites.
     */
    public static final int CUSTOM_OPTION_INDEX = 0;
    /**
     * Scoped to this fragment's own ViewModelStore, since FragmentProvider returns this fragment
     * as the owner. It is not shared with the activity's view model.
     */
    public final Lazy viewModelLazy;
    public final Lazy adapterLazy;
    public final Handler handler;
    public final CustomSizeDialog.CustomSizeListener customSizeListener;

    public FixedFileSizeFragment() {
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FixedFileSizeViewModel.class), new ViewModelStoreProvider(new FragmentProvider(this)
        ), this::getDefaultViewModelCreationExtras, null);
        // AdapterProvider calls requireContext, so the first getAdapter call must come after the
        // fragment is attached.
        adapterLazy = Coroutines.lazy(new AdapterProvider());
        // Bound to the main looper, so posted tasks run on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        customSizeListener = new CustomSizeDialog.CustomSizeListener() {
            @Override
            public void onCustomSizeSelected(FixedSize fixedSize) {
                // The size is stored before applyFixedSize runs, because that method reads it from
                // the view model rather than taking it as an argument.
                getViewModel().fixedSize = fixedSize;
                FixedSizeAdapter adapter = getAdapter();
                // A 2 MB choice, for example, relabels row 0 as "Custom (" plus the formatted size
                // plus ")". notifyDataSetChanged then redraws every row so the new label shows.
                adapter.sizes.get(CUSTOM_OPTION_INDEX).setTitle("Custom (" + CompatUtils.formatFileSize(fixedSize.getSizeInBytes()) + ")");
                adapter.notifyDataSetChanged();
                applyFixedSize();
            }
        };
    }

    public final FixedFileSizeViewModel getViewModel() {
        return (FixedFileSizeViewModel) viewModelLazy.getValue();
    }

    public final FixedSizeAdapter getAdapter() {
        return (FixedSizeAdapter) adapterLazy.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        requireContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        ((RecyclerView) getView().findViewById(R.id.fixedSizeOptionList)).setLayoutManager(layoutManager);
        ((RecyclerView) getView().findViewById(R.id.fixedSizeOptionList)).setAdapter(getAdapter());
        // The scroll is posted with a 200 ms delay instead of run here, so it runs after this
        // method returns and the list already has its layout manager and adapter.
        handler.postDelayed(new ScrollToPositionTask(this), 200L);
    }

    /** The tab now shown sets the mode; until a tap, its pre-checked size does. */
    @Override
    public void onResume() {
        super.onResume();
        for (FixedSize size : getAdapter().sizes) {
            // fixedSize is checked on every pass, so only the first checked non-custom row is
            // taken. A size already held, such as one from the custom dialog, is kept.
            if (getViewModel().fixedSize == null && size.getSelected() && !size.isCustomSize()) getViewModel().fixedSize = size;
        }
        applyFixedSize();
    }

    @Override
    public void onSizeSelected(FixedSize size) {
        // Every row is redrawn before branching, so the list also refreshes when the custom row is
        // tapped.
        getAdapter().notifyDataSetChanged();
        // The custom row has no size until its dialog gives one; until then the size in force stays.
        if (size.isCustomSize()) {
            CustomSizeDialog dialog = new CustomSizeDialog();
            // The listener is attached before show so the dialog's result reaches
            // customSizeListener. The dialog is shown on the child fragment manager under the tag
            // "custom_resolution_input".
            dialog.listener = customSizeListener;
            dialog.show(getChildFragmentManager(), "custom_resolution_input");
            return;
        }
        getViewModel().fixedSize = size;
        applyFixedSize();
    }

    /**
     * Does nothing unless the host is TalnoNiaActivity and a size is set. Clearing the
     * resolution and quality options leaves the fixed size as the only active option.
     */
    public final void applyFixedSize() {
        FixedSize size;
        // Under any host other than TalnoNiaActivity this method is a no-op.
        if (requireActivity() instanceof TalnoNiaActivity) {
            TalnoNiaActivity activity = (TalnoNiaActivity) requireActivity();
            if ((size = getViewModel().fixedSize) != null) {
                TalnoNiaViewModel model = activity.getViewModel();
                model.compressionByResolution = null;
                model.qualityByPercent = null;
                model.fixedSize = size;
                // This is called only after all three fields are set, so it sees the fixed size as
                // the one active option.
                model.applyCompressionSettings();
            }
        }
    }

    /**
     * Returns this fragment as the ViewModelStoreOwner that ViewModelStoreProvider asks for.
     */
    public static final class FragmentProvider extends Lambda implements Function0 {
        public final Fragment fragment;

        @Override
        public Object invoke() {
            return fragment;
        }

        public FragmentProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

    public static final class ViewModelStoreProvider extends Lambda implements Function0 {
        public final Function0 ownerProducer;

        @Override
        public Object invoke() {
            // The owner is looked up on each invoke. It must be a ViewModelStoreOwner, or the cast
            // throws.
            ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
            return viewModelStore;
        }

        public ViewModelStoreProvider(Function0 ownerProducer) {
            super(0);
            this.ownerProducer = ownerProducer;
        }
    }

    /**
     * It is an inner class so it can call requireContext and pass the enclosing fragment as the
     * selection listener.
     */
    private final class AdapterProvider extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            return new FixedSizeAdapter(requireContext(), FixedFileSizeFragment.this);
        }

        AdapterProvider() {
            super(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fixed_file_size_fragment, container, false);
    }
}
