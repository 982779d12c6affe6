/*
 * Shows a fixed menu of target file sizes as checkbox rows in a RecyclerView. The adapter fills
 * its own list in the constructor, so getItemCount returns nine from the start. Binding copies
 * each FixedSize's title and selected flag into its row and attaches a SelectionClickListener
 * built from the holder and the option. Each holder carries the listener handed to the adapter.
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
import com.velvirel.image_compressor.models.FixedSize;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.ui.resolution.SelectionClickListener;

public final class FixedSizeAdapter extends RecyclerView.Adapter {
    public final OnFixedSizeSelectedListener listener;
    public final LayoutInflater inflater;
    /**
     * Public and mutable, so callers may change it after construction; rows keep insertion order,
     * with Custom at position 0.
     */
    public List<FixedSize> sizes;

    public FixedSizeAdapter(Context context, OnFixedSizeSelectedListener listener) {
        super();
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
        this.sizes = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        // Custom carries -1 instead of a byte count, and it is the only entry whose last flag is
        // true.
        this.sizes.add(new FixedSize("Custom", -1L, false, true));
        // Each size is kilobytes times 1024: 100KB is 100 × 1024 = 102400 bytes, and 800KB is 800
        // × 1024 = 819200.
        this.sizes.add(new FixedSize("100KB", 102400L, false, false));
        this.sizes.add(new FixedSize("200KB", 204800L, false, false));
        this.sizes.add(new FixedSize("300KB", 307200L, false, false));
        this.sizes.add(new FixedSize("400KB", 409600L, false, false));
        // 500KB is the only preset whose third flag is true.
        this.sizes.add(new FixedSize("500KB", 512000L, true, false));
        this.sizes.add(new FixedSize("600KB", 614400L, false, false));
        this.sizes.add(new FixedSize("700KB", 716800L, false, false));
        this.sizes.add(new FixedSize("800KB", 819200L, false, false));
    }

    @Override
    public int getItemCount() {
        return this.sizes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The int argument is the view type and is not used, so every row inflates the same
        // layout; RecyclerView attaches it later.
        View itemView = this.inflater.inflate(R.layout.fixed_size_option_item_layout, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new FixedSizeViewHolder(itemView, this.listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FixedSizeViewHolder fixedSizeViewHolder = (FixedSizeViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(fixedSizeViewHolder, "holder");
        FixedSize fixedSize = this.sizes.get(position);
        Intrinsics.checkNotNullParameter(fixedSize, "option");
        fixedSizeViewHolder.optionView.setText(fixedSize.getTitle());
        // The checked state is rewritten on each bind, so a recycled row never keeps another
        // size's check.
        fixedSizeViewHolder.checkBox.setChecked(fixedSize.getSelected());
        // This replaces any listener left from the holder's previous binding, so a tap matches the
        // size now shown.
        fixedSizeViewHolder.itemView.setOnClickListener(new SelectionClickListener(fixedSizeViewHolder, fixedSize));
    }

    public static interface OnFixedSizeSelectedListener {
        public void onSizeSelected(FixedSize size);
    }

    public final class FixedSizeViewHolder extends RecyclerView.ViewHolder {
        /**
         * Inner class, so each holder references the adapter that built it.
         */
        public final FixedSizeAdapter adapter = FixedSizeAdapter.this;

        public final CheckBox checkBox;

        public final OnFixedSizeSelectedListener listener;

        public final TextView optionView;

        public FixedSizeViewHolder(View view, OnFixedSizeSelectedListener onFixedSizeSelectedListener) {
            super(view);
            Intrinsics.checkNotNullParameter(onFixedSizeSelectedListener, "listener");
            this.listener = onFixedSizeSelectedListener;
            // Holder creation fails here if the layout lacks fixedSizeOptionView or checkBox.
            TextView optionView = view.findViewById(R.id.fixedSizeOptionView);
            Intrinsics.checkNotNullExpressionValue(optionView, "itemView.fixedSizeOptionView");
            this.optionView = optionView;
            CheckBox checkBox = view.findViewById(R.id.checkBox);
            Intrinsics.checkNotNullExpressionValue(checkBox, "itemView.checkBox");
            this.checkBox = checkBox;
        }
    }
}
