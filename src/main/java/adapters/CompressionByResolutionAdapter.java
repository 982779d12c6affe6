/*
 * Displays resolution options in a RecyclerView, one row per CompressionByResolution, showing the
 * option's title and a checkbox for its selected flag. Callers fill the adapter's mutable list,
 * and getItemCount and onBindViewHolder read it by position. Each row's holder carries the
 * listener given to the adapter. Every bind attaches a SelectionClickListener built from that
 * holder and the bound option.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.CompressionByResolution;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.ui.resolution.SelectionClickListener;

public final class CompressionByResolutionAdapter extends RecyclerView.Adapter {
    public final OnResolutionSelectedListener resolutionListener;
    public final LayoutInflater inflater;
    /**
     * Starts empty, so the list shows no rows until a caller fills or replaces it; the adapter
     * itself never adds entries.
     */
    public List<CompressionByResolution> resolutions;

    public CompressionByResolutionAdapter(Context context, OnResolutionSelectedListener listener) {
        super();
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.resolutionListener = listener;
        this.resolutions = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return this.resolutions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The int argument is the view type RecyclerView passes, not a position, and it is
        // ignored, so every row uses one layout. Passing the parent with attachToRoot false
        // applies its layout params while leaving the attaching to RecyclerView.
        View itemView = this.inflater.inflate(R.layout.compression_by_resolution_option_item_layout, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new ResolutionViewHolder(itemView, this.resolutionListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast assumes every holder came from onCreateViewHolder above; any other holder type
        // would throw ClassCastException.
        ResolutionViewHolder resolutionViewHolder = (ResolutionViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(resolutionViewHolder, "holder");
        CompressionByResolution compressionByResolution = this.resolutions.get(position);
        Intrinsics.checkNotNullParameter(compressionByResolution, "option");
        resolutionViewHolder.optionView.setText(compressionByResolution.getTitle());
        // Text and checked state are both rewritten on every bind because holders are recycled;
        // skipping one would show a previous option's state.
        resolutionViewHolder.checkBox.setChecked(compressionByResolution.getSelected());
        // This replaces the listener from the holder's previous binding, so a tap refers to the
        // option now shown.
        resolutionViewHolder.itemView.setOnClickListener(new SelectionClickListener(resolutionViewHolder, compressionByResolution));
    }

    public static interface OnResolutionSelectedListener {
        public void onResolutionSelected(CompressionByResolution resolution);
    }

    public final class ResolutionViewHolder extends RecyclerView.ViewHolder {
        /**
         * Because this is an inner class, each holder keeps a reference to the adapter that
         * created it.
         */
        public final CompressionByResolutionAdapter adapter = CompressionByResolutionAdapter.this;

        public final CheckBox checkBox;

        public final OnResolutionSelectedListener listener;

        public final TextView optionView;

        public ResolutionViewHolder(View view, OnResolutionSelectedListener onResolutionSelectedListener) {
            super(view);
            Intrinsics.checkNotNullParameter(onResolutionSelectedListener, "listener");
            this.listener = onResolutionSelectedListener;
            // These lookups fail at holder creation if the inflated layout lacks either id.
            TextView optionView = view.findViewById(R.id.compressionByResolutionOptionView);
            Intrinsics.checkNotNullExpressionValue(optionView, "itemView.compressionByResolutionOptionView");
            this.optionView = optionView;
            CheckBox checkBox = view.findViewById(R.id.checkBox);
            Intrinsics.checkNotNullExpressionValue(checkBox, "itemView.checkBox");
            this.checkBox = checkBox;
        }
    }
}
