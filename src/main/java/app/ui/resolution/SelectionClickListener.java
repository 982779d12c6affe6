package app.ui.resolution;

import android.view.View;

import adapters.CompressionByResolutionAdapter;
import adapters.FixedSizeAdapter;
import adapters.QualityAdapter;
import app.ui.premium.PremiumPackAdapter;

import com.velvirel.image_compressor.models.CompressionByResolution;
import com.velvirel.image_compressor.models.FixedSize;
import com.velvirel.image_compressor.models.ImageResolution;
import com.velvirel.image_compressor.models.PremiumPackItem;
import com.velvirel.image_compressor.models.QualityOption;

/**
 * One click handler shared by several lists. kind, fixed by the constructor used, decides how
 * target and option are cast. The kinds are 0 for resolution rows, 1 for compression-by-resolution
 * rows, 2 for fixed sizes, 3 for quality options and 4 for premium packs.
 */
public final class SelectionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object option;
    @Override
    public final void onClick(View image) {
        // kind 4, and any other value, falls to the default branch.
        switch (kind) {
            case 0:
                ResolutionOptionAdapter.ResolutionViewHolder holder = (ResolutionOptionAdapter.ResolutionViewHolder) target;
                ImageResolution resolution = (ImageResolution) option;
                h5.e_2.h(holder, "this$0");
                h5.e_2.h(resolution, "$resolution");
                // Only forwards the click. Selection state is not changed here.
                holder.listener.onResolutionClick(resolution);
                break;
            case 1:
                CompressionByResolutionAdapter.ResolutionViewHolder holder2 = (CompressionByResolutionAdapter.ResolutionViewHolder) target;
                CompressionByResolution option = (CompressionByResolution) this.option;
                int i2 = CompressionByResolutionAdapter.ResolutionViewHolder.$stable;
                h5.e_2.h(holder2, "this$0");
                h5.e_2.h(option, "$option");

                // Single selection: items that h5.e_2.b reports as different from option are
                // cleared, and then option is set. Items equal to option keep their current state.
                for (CompressionByResolution other : holder2.adapter.resolutions) {
                    if (!h5.e_2.b(other, option)) {
                        other.setSelected(false);
                    }
                }
                option.setSelected(true);
                holder2.listener.onResolutionSelected(option);
                break;
            case 2:
                FixedSizeAdapter.FixedSizeViewHolder holder3 = (FixedSizeAdapter.FixedSizeViewHolder) target;
                FixedSize option2 = (FixedSize) this.option;
                int i3 = FixedSizeAdapter.FixedSizeViewHolder.$stable;
                h5.e_2.h(holder3, "this$0");
                h5.e_2.h(option2, "$option");

                // Same single-selection rule as kind 1, applied to sizes.
                for (FixedSize other8 : holder3.adapter.sizes) {
                    if (!h5.e_2.b(other8, option2)) {
                        other8.setSelected(false);
                    }
                }
                option2.setSelected(true);
                holder3.listener.onSizeSelected(option2);
                break;
            case 3:
                QualityAdapter.QualityViewHolder holder4 = (QualityAdapter.QualityViewHolder) target;
                QualityOption option3 = (QualityOption) this.option;
                int i4 = QualityAdapter.QualityViewHolder.$stable;
                h5.e_2.h(holder4, "this$0");
                h5.e_2.h(option3, "$option");

                // Same single-selection rule as kind 1, applied to qualities.
                for (QualityOption other9 : holder4.adapter.qualities) {
                    if (!h5.e_2.b(other9, option3)) {
                        other9.setSelected(false);
                    }
                }
                option3.setSelected(true);
                holder4.listener.onQualitySelected(option3);
                break;
            default:
                PremiumPackAdapter adapter = (PremiumPackAdapter) target;
                PremiumPackItem premiumPackItem = (PremiumPackItem) this.option;
                h5.e_2.h(adapter, "this$0");
                h5.e_2.h(premiumPackItem, "$premiumPackItem");

                // Unlike kinds 1 to 3, every item is cleared, including the clicked one, before it
                // is set again.
                for (PremiumPackItem item: adapter.items) {
                    item.setSelected(false);
                }
                premiumPackItem.setSelected(true);
                // Only this kind calls adapter.a.b(). It runs after the selection update and
                // before the listener.
                adapter.notifyDataSetChanged();
                adapter.listener.onPremiumPackSelected(premiumPackItem);
                break;
        }
    }

    public SelectionClickListener(ResolutionOptionAdapter.ResolutionViewHolder target, ImageResolution resolution) {
        this.kind = 0;
        this.target = target;
        this.option = resolution;
    }

    public SelectionClickListener(CompressionByResolutionAdapter.ResolutionViewHolder target, CompressionByResolution option) {
        this.kind = 1;
        this.target = target;
        this.option = option;
    }

    public SelectionClickListener(FixedSizeAdapter.FixedSizeViewHolder target, FixedSize option) {
        this.kind = 2;
        this.target = target;
        this.option = option;
    }

    public SelectionClickListener(QualityAdapter.QualityViewHolder target, QualityOption option) {
        this.kind = 3;
        this.target = target;
        this.option = option;
    }

    /**
     * No case matches 4, so this handler runs in the default branch.
     */
    public SelectionClickListener(PremiumPackAdapter target, PremiumPackItem option) {
        this.kind = 4;
        this.target = target;
        this.option = option;
    }
}
