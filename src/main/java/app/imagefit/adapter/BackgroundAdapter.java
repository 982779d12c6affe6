/*
 * Lists the fit background choices and marks one of them as selected. Every holder gets a click
 * callback that stores the tapped position, redraws all rows so only that row shows its mark, and
 * then reports the choice to the Listener. Binding picks between a solid colour and a drawable
 * using each item's isColor flag.
 */
package app.imagefit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvirel.image_compressor.R;

import java.util.ArrayList;
import java.util.List;

import ui.selectedimages.SelectionClickListener;
import views.SquareView;

/** Fit backgrounds: "Blur", solid colours and a drawable. */
public final class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.SquareViewHolder> {
    public interface Listener {
        void onSquareViewSelected(SquareView squareView, int position);
    }

    public interface OnSquareClickListener {
        void onSquareClick(SquareView squareView, int position);
    }

    public static final class SquareViewHolder extends RecyclerView.ViewHolder {
        public final OnSquareClickListener clickListener;
        public final ImageView backgroundView;
        public final View selectedMark;

        public SquareViewHolder(View view, OnSquareClickListener clickListener) {
            super(view);
            this.clickListener = clickListener;
            backgroundView = view.findViewById(R.id.backgroundView);
            selectedMark = view.findViewById(R.id.backgroundSelected);
        }
    }

    public final List<SquareView> items = new ArrayList<>();
    public final Listener listener;
    /**
     * Starts at 0, the Blur item, so the first bind marks Blur. It changes only in the click
     * callback.
     */
    public int selectedPosition = 0;
    private final LayoutInflater inflater;

    public BackgroundAdapter(Context context, Listener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        // The order fixes the positions reported to the listener: 0 is Blur, 1 to 6 are the six
        // colours, and 7 is the pattern, eight items in all.
        items.add(new SquareView(R.drawable.background_blur, "Blur"));
        // Each string is ARGB hex with alpha FF, so every colour is opaque; "#FFF44336" parses to
        // 0xFFF44336.
        for (String color : new String[]{"#FFFFFFFF", "#FF000000", "#FFF44336", "#FF4CAF50", "#FF2196F3", "#FFFFEB3B"}) {
            // For these items value holds a colour int rather than a drawable resource, which is
            // why binding branches on isColor.
            items.add(new SquareView(Color.parseColor(color), "Color", true));
        }
        items.add(new SquareView(R.drawable.fit_background_pattern, "Pattern"));
    }

    @NonNull
    @Override
    public SquareViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SquareViewHolder(inflater.inflate(R.layout.background_item, parent, false), (squareView, position) -> {
            selectedPosition = position;
            // The whole list is redrawn so the previously selected row hides its mark and the new
            // row shows it.
            notifyDataSetChanged();
            listener.onSquareViewSelected(squareView, position);
        });
    }

    @Override
    public void onBindViewHolder(@NonNull SquareViewHolder holder, int position) {
        SquareView item = items.get(position);
        if (item.isColor) {
            // Rows are recycled, so the old image is cleared first; otherwise a row that last
            // showed a drawable would keep it on top of the colour.
            holder.backgroundView.setImageDrawable(null);
            holder.backgroundView.setBackgroundColor(item.value);
        } else {
            // Resets any colour left by a recycled colour row before the drawable is set.
            holder.backgroundView.setBackgroundColor(Color.TRANSPARENT);
            holder.backgroundView.setImageResource(item.value);
        }
        holder.selectedMark.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        // The click handler is rebuilt on each bind so it carries this row's current item and
        // position.
        holder.itemView.setOnClickListener(new SelectionClickListener(holder, item, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
