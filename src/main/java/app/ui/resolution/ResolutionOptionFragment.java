/*
 * The constructor sets up the view model and the adapter as Lazy values. onCreateView inflates the
 * sheet layout, and onViewCreated gives the list a vertical layout manager and the adapter; then,
 * if imageFile is set, it builds the options and hands them to the adapter. imageFile and the view
 * model's stringResolver must be in place before the view is created, because the options are
 * built only there. Clicks arrive through onResolutionClick from the adapter's rows.
 */
package app.ui.resolution;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.x0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.imagecompressor.StringResolver;

import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.models.ImageResolution;
import com.velvirel.image_compressor.ui.velneRa.imageResolutionOption.ImageResolutionOptionViewModel;

import cropoutput.Coroutines;

import java.util.ArrayList;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

/**
 * Bottom sheet listing resolutions for imageFile: a custom entry at full size, then scaled
 * entries. A click goes to listener, and then dismiss() is called.
 */
public final class ResolutionOptionFragment extends BaseHiltBottomSheetFragment implements ResolutionOptionAdapter.ResolutionClickListener {

    /**
     * Null leaves the list empty; a change after the view is created is not picked up.
     */
    public ImageFile imageFile;

    public ResolutionPickListener listener;

    public final Lazy viewModel;
    public final Lazy adapter;

    public ResolutionOptionFragment() {
        // OwnerFragmentSupplier returns this fragment, so the view model lives in this fragment's
        // own store.
        viewModel = x0_2.a(this, Reflection.getOrCreateKotlinClass(ImageResolutionOptionViewModel.class), new ViewModelStoreSupplier(new OwnerFragmentSupplier(this)), null);
        // Uses requireContext(), which throws while the fragment is not attached, so the adapter
        // must first be read after attach, as onViewCreated does.
        final class AdapterSupplier extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new ResolutionOptionAdapter(requireContext(), ResolutionOptionFragment.this);
            }

            public AdapterSupplier() {
                super(0);
            }
        }
        adapter = Coroutines.lazy(new AdapterSupplier());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.image_resolution_option_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        requireContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        RecyclerView recyclerView = (RecyclerView) (getView() == null ? null : getView().findViewById(R.id.imageResolutionOptionList));
        recyclerView.setLayoutManager(layoutManager);
        ((RecyclerView) (getView() == null ? null : getView().findViewById(R.id.imageResolutionOptionList))).setAdapter((ResolutionOptionAdapter) this.adapter.getValue());
        if (this.imageFile != null) {
            ImageResolutionOptionViewModel model = (ImageResolutionOptionViewModel) this.viewModel.getValue();
            ImageFile imageFile = this.imageFile;
            Intrinsics.checkNotNull(imageFile);
            ArrayList<ImageResolution> resolutions = new ArrayList<>();
            int width = imageFile.getWidth();
            int height = imageFile.getHeight();
            StringResolver stringResolver = model.stringResolver;
            // stringResolver must be set on the view model before the view is created. Otherwise
            // the h5 call runs and null is thrown.
            if (stringResolver == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resHelper");
                throw null;
            }
            String customTitle = stringResolver.getString(R.string.custom);
            // The custom entry keeps the full size and takes its title from resources, so the list
            // starts with two full-size entries: this one and the 100% one below.
            resolutions.add(new ImageResolution(customTitle, imageFile.getWidth(), imageFile.getHeight(), 100));
            // Scaled options from 100% down to 50% in steps of 10%
            int lastPercent = ProgressionUtilKt.getProgressionLastElement(100, 50, -10);
            // Always true with these constants, so the loop runs.
            if (lastPercent <= 100) {
                int percent = 100;
                while (true) {
                    int nextPercent = percent - 10;
                    // Sizes are truncated: for a 1001x801 image at 50 the scale is 0.5 and the
                    // entry is 500x400.
                    float scale = (float) percent / 100;
                    int scaledWidth = (int) (width * scale);
                    int scaledHeight = (int) (height * scale);
                    String title = scaledWidth + "x" + scaledHeight;
                    resolutions.add(new ImageResolution(title, scaledWidth, scaledHeight, percent));
                    // Stops after 50, giving six scaled entries (100, 90, 80, 70, 60, 50) and
                    // seven items in all.
                    if (percent == lastPercent) {
                        break;
                    }
                    percent = nextPercent;
                }
            }
            ResolutionOptionAdapter resolutionAdapter = (ResolutionOptionAdapter) this.adapter.getValue();
            resolutionAdapter.resolutions = resolutions;
            // The adapter's list began empty, so inserting positions 0 to size-1 describes the
            // change; for seven items that is 0 to 6.
            resolutionAdapter.notifyItemRangeInserted(0, resolutions.size());
        }
    }

    @Override
    public void onResolutionClick(ImageResolution resolution) {
        // With no listener, dismiss() is still called.
        if (listener != null) {
            listener.onResolutionPicked(resolution);
        }
        // Called after the listener, so the listener runs while the sheet is still shown.
        dismiss();
    }

    public interface ResolutionPickListener {
        void onResolutionPicked(ImageResolution type);
    }
}
