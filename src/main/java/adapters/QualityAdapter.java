/*
 * Lists quality options as rows with a title, a status icon and a trailing arrow. The caller fills
 * the public list. For each position the bind step sets the title, shows a check-circle drawable
 * for a selected option or a plain circle otherwise, shows the arrow on every row except the last,
 * and attaches a SelectionClickListener built from the holder and the option. The context stored
 * at construction serves both row inflation and drawable loading.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.QualityOption;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.ui.resolution.SelectionClickListener;

public final class QualityAdapter extends RecyclerView.Adapter {
    /**
     * Kept for AppCompatResources.getDrawable in onBindViewHolder, not only for building the
     * inflater.
     */
    public final Context context;
    public final OnQualitySelectedListener listener;
    public final LayoutInflater inflater;
    /**
     * Starts empty; rows appear only after a caller adds or replaces entries.
     */
    public List<QualityOption> qualities;

    public QualityAdapter(Context context, OnQualitySelectedListener listener) {
        super();
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.listener = listener;
        this.qualities = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return this.qualities.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The int argument is the view type and is ignored, so all rows share one layout.
        View itemView = this.inflater.inflate(R.layout.quaity_option_single_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new QualityViewHolder(itemView, this.listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        QualityViewHolder qualityViewHolder = (QualityViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(qualityViewHolder, "viewHolder");
        QualityOption qualityOption = this.qualities.get(position);
        Intrinsics.checkNotNullParameter(qualityOption, "option");
        // Title, arrow and icon are all set on every bind because holders are recycled. With four
        // options, position 3 equals getItemCount() - 1 and gets GONE, while positions 0 to 2 get
        // VISIBLE. Setting VISIBLE explicitly keeps a recycled former last row from staying
        // hidden.
        qualityViewHolder.qualityText.setText(qualityOption.getTitle());
        // The last item hides its arrow
        qualityViewHolder.qualityArrow.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        // The drawable is resolved against the stored context: a selected option gets the
        // primary-colour check circle, and any other option gets the default circle.
        qualityViewHolder.qualityIcon.setImageDrawable(AppCompatResources.getDrawable(this.context, qualityOption.getSelected() ? R.drawable.ic_check_circle_primary_color_24 : R.drawable.quality_default_circle));
        // This replaces the previous binding's listener, so a tap acts on the option now
        // displayed.
        qualityViewHolder.itemView.setOnClickListener(new SelectionClickListener(qualityViewHolder, qualityOption));
    }

    public static interface OnQualitySelectedListener {
        public void onQualitySelected(com.velvirel.image_compressor.models.QualityOption qualityOption);
    }

    public final class QualityViewHolder extends RecyclerView.ViewHolder {
        /**
         * Inner class, so each holder keeps the adapter that created it.
         */
        public final QualityAdapter adapter = QualityAdapter.this;

        public final OnQualitySelectedListener listener;

        public final View qualityArrow;

        public final ImageView qualityIcon;

        public final TextView qualityText;

        public QualityViewHolder(View view, OnQualitySelectedListener onQualitySelectedListener) {
            super(view);
            Intrinsics.checkNotNullParameter(onQualitySelectedListener, "listener");
            this.listener = onQualitySelectedListener;
            // Each lookup fails at holder creation if the layout is missing that id.
            ImageView qualityIcon = view.findViewById(R.id.qualityIcon);
            Intrinsics.checkNotNullExpressionValue(qualityIcon, "itemView.qualityIcon");
            this.qualityIcon = qualityIcon;
            TextView qualityText = view.findViewById(R.id.qualityText);
            Intrinsics.checkNotNullExpressionValue(qualityText, "itemView.qualityText");
            this.qualityText = qualityText;
            View qualityArrow = view.findViewById(R.id.qualityArrow);
            Intrinsics.checkNotNullExpressionValue(qualityArrow, "itemView.qualityArrow");
            this.qualityArrow = qualityArrow;
        }
    }
}
