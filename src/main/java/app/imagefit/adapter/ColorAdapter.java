/*
 * Shows the colors loaded from ColorRepository as circles in a RecyclerView list. The list is read
 * once, when the adapter is built. Each row is inflated from color_item, and its circle is filled
 * by parsing the item's hex string. A click on a row goes to a SelectionClickListener built from
 * that row's holder, item and position. The listener passed to the constructor is stored on the
 * adapter and handed to every holder it creates.
 */
package app.imagefit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.pavlospt.CircleView;
import com.velvirel.image_compressor.R;

import data.ColorRepository;
import ui.selectedimages.SelectionClickListener;
import model.ColorItem;

import java.util.List;

public final class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
    public final LayoutInflater inflater;
    /**
     * Not final, but only filled by the constructor; getItemCount and onBindViewHolder both read
     * it, so it must not be null.
     */
    public List<ColorItem> colors;
    public final OnColorClickListener listener;

    public interface OnColorClickListener {
        void onColorClick(ColorItem color, int position);
    }

    public static final class ColorViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        public final View rootView;
        public final CircleView colorView;
        public final OnColorClickListener clickListener;

        public ColorViewHolder(@NonNull View view, OnColorClickListener listener) {
            super(view);
            rootView = view;
            clickListener = listener;

            colorView = view.findViewById(R.id.colorView);
        }
    }

    public ColorAdapter(@NonNull Context context, OnColorClickListener listener) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        colors = ColorRepository.loadColors();
    }

    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = inflater.inflate(R.layout.color_item, viewGroup, false);
        return new ColorViewHolder(itemView, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull final ColorViewHolder colorViewHolder, int position) {
        ColorItem color = colors.get(position);
        // Color.parseColor throws IllegalArgumentException for an unrecognized string; for
        // example, "#FF0000" gives opaque red.
        colorViewHolder.colorView.setBackgroundColor(Color.parseColor(color.hexColor));

        // A new listener is made on every bind, holding the position passed to this bind.
        colorViewHolder.rootView.setOnClickListener(new SelectionClickListener(colorViewHolder, color, position));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }
}
