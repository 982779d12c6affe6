/*
 * Serves either of two option fragments. The constructor used decides which one: it sets exactly
 * one fragment field and leaves the other null. Both branches look up that fragment's list view
 * and find the first selected row in its adapter's items.
 */
package app.jobs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.FixedSize;
import com.velvirel.image_compressor.models.QualityByPercent;

import java.util.List;

import app.ui.fixedsize.FixedFileSizeFragment;

import qualitypercent.QualityByPercentFragment;

/**
 * Scrolls an option list to its first selected row. Posted after the list is set, so it runs once
 * the rows exist; it does nothing if the view is gone by then.
 */
public final class ScrollToPositionTask implements Runnable {
    public final QualityByPercentFragment qualityFragment;
    public final FixedFileSizeFragment fixedSizeFragment;

    public ScrollToPositionTask(QualityByPercentFragment fragment) {
        this.qualityFragment = fragment;
        this.fixedSizeFragment = null;
    }

    public ScrollToPositionTask(FixedFileSizeFragment fragment) {
        this.qualityFragment = null;
        this.fixedSizeFragment = fragment;
    }

    @Override
    public void run() {
        // -1 means no row is selected; in that case no scroll happens.
        int position = -1;
        View root;
        RecyclerView list;
        if (qualityFragment != null) {
            root = qualityFragment.getView();
            // A null root only makes the list null. The adapter's items are still scanned, and the
            // null list skips the scroll at the end.
            list = root == null ? null : (RecyclerView) root.findViewById(R.id.qualityByPercentOptions);
            List<QualityByPercent> items = qualityFragment.getAdapter().items;
            // The position < 0 test stops the loop at the first match: if rows 2 and 5 are both
            // selected, position is 2.
            for (int i = 0; i < items.size() && position < 0; i++) {
                if (items.get(i).getSelected()) position = i;
            }
        } else {
            // The qualityFragment field is null in this branch, so fixedSizeFragment was set by
            // the second constructor.
            root = fixedSizeFragment.getView();
            list = root == null ? null : (RecyclerView) root.findViewById(R.id.fixedSizeOptionList);
            List<FixedSize> sizes = fixedSizeFragment.getAdapter().sizes;
            for (int i = 0; i < sizes.size() && position < 0; i++) {
                if (sizes.get(i).getSelected()) position = i;
            }
        }
        if (list != null && position >= 0) {
            list.scrollToPosition(position);
        }
    }
}
