/*
 * Serves both as the tab labeller for a TabLayoutMediator and as the observer of the
 * selected-image list. Tab positions map to fixed string resources. Each list change updates the
 * selected-images adapter and the info text.
 */
package talnonia;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.ImageFile;
import com.velvirel.image_compressor.ui.talnoNia.activity.TalnoNiaActivity;

import java.util.List;

import ui.selectedimages.SelectedImageAdapter;

public final class TalnoNiaTabObserver implements TabLayoutMediator.TabConfigurationStrategy, Observer<List<ImageFile>> {

    public final TalnoNiaActivity activity;

    public TalnoNiaTabObserver(TalnoNiaActivity activity, int id) {
        this.activity = activity;
    }


    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Positions 0 to 2 get labels, and any other position gets empty text.
        switch (position) {
            case 0:
                tab.setText(activity.getString(R.string.quality));
                break;
            case 1:
                tab.setText(activity.getString(R.string.resolution));
                break;
            case 2:
                tab.setText(activity.getString(R.string.fixed_file_size));
                break;
            default:
                tab.setText("");
        }
    }

    @Override
    public void onChanged(List<ImageFile> it) {
        // A null or empty list leaves the adapter's previous images in place.
        if (!(it == null || it.isEmpty())) {
            // Getting the lazy value builds the adapter on first use.
            SelectedImageAdapter adapter = (SelectedImageAdapter) activity.selectedImagesAdapter.getValue();
            adapter.images = it;
            // refresh all rows for the new list
            adapter.notifyDataSetChanged();
        }
        ((AppCompatTextView) activity.findViewById(R.id.selectedImageInfo))
                .setText(activity.getViewModel().selectedImageInfoText);
    }
}
