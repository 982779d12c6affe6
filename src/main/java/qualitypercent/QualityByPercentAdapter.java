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

import intrinsics.Intrinsics;

/**
 * Shows quality presets as checkbox rows. The selection state lives in the QualityByPercent items
 * themselves.
 */
public final class QualityByPercentAdapter extends RecyclerView.Adapter {

    public final LayoutInflater inflater;
    public List<QualityByPercent> items;
    public final OnQualityClickListener listener;

    public interface OnQualityClickListener {
        void onQualityByPercentSelected(QualityByPercent qualityByPercent, int position);
    }

    public QualityByPercentAdapter(Context context, OnQualityClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
        // Starts empty; the fragment later replaces the whole list.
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
        // attachToRoot is false because RecyclerView adds the row itself.
        View itemView = inflater.inflate(R.layout.quality_by_percent_single_row, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new QualityViewHolder(itemView, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QualityViewHolder holderTyped = (QualityViewHolder) holder;
        Intrinsics.checkNotNullParameter(holderTyped, "holder");
        QualityByPercent qualityByPercent = items.get(position);
        Intrinsics.checkNotNullParameter(qualityByPercent, "qualityByPercent");
        holderTyped.checkBox.setText(qualityByPercent.getTitle());
        TextView textView = holderTyped.resolutionText;
        Context context = holderTyped.context;
        // The percent sign is appended before formatting, so a resolutionPercent of 50 fills the
        // format as "50%".
        textView.setText(context.getString(R.string.quality_by_percent_resolution, qualityByPercent.getResolutionPercent() + "%"));
        holderTyped.qualityText.setText(holderTyped.context.getString(R.string.quality_by_percent_quality, qualityByPercent.getQuality()));
        holderTyped.checkBox.setChecked(qualityByPercent.getSelected());
        // Listeners are rebuilt on every bind so the captured item and position match this
        // binding. Kind 0 is the row and 1 is the checkbox.
        holderTyped.itemView.setOnClickListener(new QualityClickListener(holderTyped, qualityByPercent, position, 0));
        holderTyped.checkBox.setOnClickListener(new QualityClickListener(holderTyped, qualityByPercent, position, 1));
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
            // A layout missing any of these ids fails when the holder is constructed, not later
            // during binding.
            CheckBox checkBox1 = (CheckBox) itemView.findViewById(R.id.qualityByPercentCheckbox);
            Intrinsics.checkNotNullExpressionValue(checkBox1, "itemView.qualityByPercentCheckbox");
            checkBox = checkBox1;
            TextView textView = (TextView) itemView.findViewById(R.id.qualityByPercentResolution);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.qualityByPercentResolution");
            resolutionText = textView;
            TextView textView2 = (TextView) itemView.findViewById(R.id.qualityByPercentQuality);
            Intrinsics.checkNotNullExpressionValue(textView2, "itemView.qualityByPercentQuality");
            qualityText = textView2;
            Context context = itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
            this.context = context;
        }

        /**
         * Matches by equals(), not identity. Items equal to currentItem keep their selection
         * state.
         */
        public final void deselectOthers(QualityByPercent currentItem) {
            Iterator items = QualityByPercentAdapter.this.items.iterator();
            while(items.hasNext()) {
                QualityByPercent item = (QualityByPercent)items.next();
                // Only other items are cleared here. The caller toggles currentItem afterwards.
                if (!Intrinsics.areEqual(item, currentItem)) {
                    item.setSelected(false);
                }
            }
        }
    }
}
