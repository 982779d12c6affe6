/*
 * Shows quality presets in a RecyclerView, one row per QualityByPercent, each with a checkbox
 * title plus resolution and quality lines. The fragment replaces items directly and then notifies
 * the adapter. On each bind, a row gets two QualityClickListener instances that share the holder's
 * deselectOthers and call back into the OnQualityClickListener passed in. Selection is stored in
 * the model objects rather than in the views, so the checkbox mirrors getSelected on every bind.
 */
package qualitypercent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.QualityByPercent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class QualityByPercentAdapter extends RecyclerView.Adapter {

    public final LayoutInflater inflater;
    /**
     * Starts empty and is replaced, not copied, by the fragment; deselectOthers changes the
     * objects in whichever list is current.
     */
    public List<QualityByPercent> items;
    public final OnQualityClickListener listener;

    /**
     * Receives the tapped preset after its selection flags have already been updated.
     */
    public interface OnQualityClickListener {
        void onQualityByPercentSelected(QualityByPercent qualityByPercent, int position);
    }

    public QualityByPercentAdapter(Context context, OnQualityClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = inflater.inflate(R.layout.quality_by_percent_single_row, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new QualityViewHolder(itemView, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QualityViewHolder qualityHolder = (QualityViewHolder) holder;
        Intrinsics.checkNotNullParameter(qualityHolder, "holder");
        QualityByPercent qualityByPercent = items.get(position);
        Intrinsics.checkNotNullParameter(qualityByPercent, "qualityByPercent");
        qualityHolder.checkBox.setText(qualityByPercent.getTitle());
        // The percent sign is appended before formatting, so a resolutionPercent of 50 reaches the
        // string resource as 50%.
        qualityHolder.resolutionText.setText(qualityHolder.context.getString(R.string.quality_by_percent_resolution, qualityByPercent.getResolutionPercent() + "%"));
        qualityHolder.qualityText.setText(qualityHolder.context.getString(R.string.quality_by_percent_quality, qualityByPercent.getQuality()));
        qualityHolder.checkBox.setChecked(qualityByPercent.getSelected());
        // New listeners are built on every bind, so the captured position and item match the row's
        // latest binding. Kind 0 marks the row click and 1 the checkbox click.
        qualityHolder.itemView.setOnClickListener(new QualityClickListener(qualityHolder, qualityByPercent, position, 0));
        qualityHolder.checkBox.setOnClickListener(new QualityClickListener(qualityHolder, qualityByPercent, position, 1));
    }

    public final class QualityViewHolder extends RecyclerView.ViewHolder {

        public final Context context;
        public final OnQualityClickListener listener;
        public final CheckBox checkBox;
        public final TextView resolutionText;
        public final TextView qualityText;

        public QualityViewHolder(View itemView, OnQualityClickListener listener) {
            super(itemView);
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.listener = listener;
            CheckBox checkBox = itemView.findViewById(R.id.qualityByPercentCheckbox);
            Intrinsics.checkNotNullExpressionValue(checkBox, "itemView.qualityByPercentCheckbox");
            this.checkBox = checkBox;
            TextView resolutionText = itemView.findViewById(R.id.qualityByPercentResolution);
            Intrinsics.checkNotNullExpressionValue(resolutionText, "itemView.qualityByPercentResolution");
            this.resolutionText = resolutionText;
            TextView qualityText = itemView.findViewById(R.id.qualityByPercentQuality);
            Intrinsics.checkNotNullExpressionValue(qualityText, "itemView.qualityByPercentQuality");
            this.qualityText = qualityText;
            Context context = itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
            this.context = context;
        }

        /**
         * Clears the flag on every item not equal to currentItem by equals, leaving currentItem
         * untouched; an item that equals currentItem but is a different object also keeps its
         * flag. No views are refreshed here, so the fragment's callback calls notifyDataSetChanged
         * to redraw them.
         */
        public final void deselectOthers(QualityByPercent currentItem) {
            Iterator<QualityByPercent> items = QualityByPercentAdapter.this.items.iterator();
            while(items.hasNext()) {
                QualityByPercent item = items.next();
                if (!Intrinsics.areEqual(item, currentItem)) {
                    item.setSelected(false);
                }
            }
        }
    }
}
