/*
 * One click listener class serves five list adapters. Each constructor records a kind from 0 to 4,
 * with its holder or adapter as target and the chosen item as option, and onClick casts both back
 * according to kind. Kind 0 only forwards the resolution to its holder's listener. Kinds 1 to 3
 * turn off the selected flag of other items, turn on the clicked one and tell the holder's
 * listener. Kind 4 does the same over the premium pack items, redraws the whole pack list and then
 * tells its listener.
 */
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
import kotlin.jvm.internal.Intrinsics;

public final class SelectionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick and decides how target and option are cast; only the
     * constructors set it.
     */
    public final int kind;
    /**
     * A view holder for kinds 0 to 3, the adapter itself for kind 4.
     */
    public final Object target;
    public final Object option;
    @Override
    public final void onClick(View image) {
        switch (kind) {
            case 0:
                ResolutionOptionAdapter.ResolutionViewHolder holder = (ResolutionOptionAdapter.ResolutionViewHolder) target;
                ImageResolution resolution = (ImageResolution) option;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // Both checks throw when the captured value is null, before any listener runs.
                Intrinsics.checkNotNullParameter(resolution, "$resolution");
                holder.listener.onResolutionClick(resolution);
                break;
            case 1:
                CompressionByResolutionAdapter.ResolutionViewHolder resolutionHolder = (CompressionByResolutionAdapter.ResolutionViewHolder) target;
                CompressionByResolution resolutionOption = (CompressionByResolution) this.option;
                Intrinsics.checkNotNullParameter(resolutionHolder, "this$0");
                Intrinsics.checkNotNullParameter(resolutionOption, "$option");

                // Single selection: items that Intrinsics.b reports as different from option are
                // cleared, and then option is set. Items equal to option keep their current state.
                for (CompressionByResolution other : resolutionHolder.adapter.resolutions) {
                    if (!Intrinsics.areEqual(other, resolutionOption)) {
                        other.setSelected(false);
                    }
                }
                // Set after the loop, so the clicked item ends up selected whatever the loop did.
                resolutionOption.setSelected(true);
                resolutionHolder.listener.onResolutionSelected(resolutionOption);
                break;
            case 2:
                FixedSizeAdapter.FixedSizeViewHolder sizeHolder = (FixedSizeAdapter.FixedSizeViewHolder) target;
                FixedSize sizeOption = (FixedSize) this.option;
                Intrinsics.checkNotNullParameter(sizeHolder, "this$0");
                Intrinsics.checkNotNullParameter(sizeOption, "$option");

                // Same rule as kind 1 over the fixed sizes: only items not equal to the clicked
                // one are cleared.
                for (FixedSize other : sizeHolder.adapter.sizes) {
                    if (!Intrinsics.areEqual(other, sizeOption)) {
                        other.setSelected(false);
                    }
                }
                sizeOption.setSelected(true);
                sizeHolder.listener.onSizeSelected(sizeOption);
                break;
            case 3:
                QualityAdapter.QualityViewHolder qualityHolder = (QualityAdapter.QualityViewHolder) target;
                QualityOption qualityOption = (QualityOption) this.option;
                Intrinsics.checkNotNullParameter(qualityHolder, "this$0");
                Intrinsics.checkNotNullParameter(qualityOption, "$option");

                // Same rule again over the quality options.
                for (QualityOption other : qualityHolder.adapter.qualities) {
                    if (!Intrinsics.areEqual(other, qualityOption)) {
                        other.setSelected(false);
                    }
                }
                qualityOption.setSelected(true);
                qualityHolder.listener.onQualitySelected(qualityOption);
                break;
            // The constructors set only 0 to 4, so this branch handles kind 4.
            default:
                PremiumPackAdapter packAdapter = (PremiumPackAdapter) target;
                PremiumPackItem premiumPackItem = (PremiumPackItem) this.option;
                Intrinsics.checkNotNullParameter(packAdapter, "this$0");
                Intrinsics.checkNotNullParameter(premiumPackItem, "$premiumPackItem");

                // Unlike kinds 1 to 3, every item is cleared, the clicked one included, before it
                // is set again; with packs A, B (selected) and C, a click on C leaves only C
                // selected, and an item merely equal to C stays cleared.
                for (PremiumPackItem item: packAdapter.items) {
                    item.setSelected(false);
                }
                premiumPackItem.setSelected(true);
                // Redraws every row so the changed flags show before the listener is told.
                packAdapter.notifyDataSetChanged();
                packAdapter.listener.onPremiumPackSelected(premiumPackItem);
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

    public SelectionClickListener(PremiumPackAdapter target, PremiumPackItem option) {
        this.kind = 4;
        this.target = target;
        this.option = option;
    }
}
