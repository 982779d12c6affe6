/*
 * Handles taps on a preset row or its checkbox. It clears every other preset's flag, flips the
 * tapped one, and reports it with its bound position to the adapter's listener.
 */
package qualitypercent;

import android.view.View;

import com.velvirel.image_compressor.models.QualityByPercent;

import kotlin.jvm.internal.Intrinsics;

public final class QualityClickListener implements View.OnClickListener {

    public final int kind;
    public final QualityByPercentAdapter.QualityViewHolder holder;
    public final QualityByPercent quality;
    /**
     * Position captured at bind time and passed unchanged to the callback.
     */
    public final int position;

    public QualityClickListener(QualityByPercentAdapter.QualityViewHolder holder, QualityByPercent qualityByPercent, int position, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.quality = qualityByPercent;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Row clicks (0) and checkbox clicks (other) are handled the same way.
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(quality, "$qualityByPercent");
                holder.deselectOthers(quality);
                // Flipping after deselectOthers means that tapping an already checked preset
                // leaves none selected, while tapping an unchecked one leaves it selected and
                // clears the others.
                quality.setSelected(!quality.getSelected());
                holder.listener.onQualityByPercentSelected(quality, position);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(quality, "$qualityByPercent");
                holder.deselectOthers(quality);
                quality.setSelected(!quality.getSelected());
                holder.listener.onQualityByPercentSelected(quality, position);
                return;
            }
        }
    }

}
