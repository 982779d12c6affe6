/*
 * Shows the ratios built by ratioList as icon-and-label rows and reports taps outward. A click
 * reaches onAspectRatioClick through the holder and goes on to OnRatioSelectedListener with its
 * position. The highlight changes only when selectRatio or setSelectedAspectRatio is called.
 */
package cropadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import aspectratio.AspectRatioViewHolder;

import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.AspectRatio;

import java.util.ArrayList;
import java.util.List;

import ui.selectedimages.SelectionClickListener;

/**
 * The aspect ratios: free (selected at start), then fixed ratios. Selection is compared by width
 * and height, since AspectRatio's equals also compares isSelected.
 */
public final class RatioAdapter extends RecyclerView.Adapter<AspectRatioViewHolder> implements AspectRatioViewHolder.Listener {
    public interface OnRatioSelectedListener {
        void onAspectRatioSelected(AspectRatio ratio, int index);
    }

    /**
     * Each adapter owns its own ratio objects, since ratioList builds new ones on every call;
     * selectRatio changes their selected flags in place.
     */
    public final List<AspectRatio> ratios = ratioList();
    public final OnRatioSelectedListener listener;
    private final LayoutInflater inflater;

    public RatioAdapter(Context context, OnRatioSelectedListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /** A new list each call: free, 1:1, 4:3, 3:4, 16:9, 9:16, 3:2, 2:3. */
    public static List<AspectRatio> ratioList() {
        List<AspectRatio> list = new ArrayList<>();
        // The free entry uses -1 for both width and height, so selectRatio matches it only against
        // another -1 by -1 ratio.
        list.add(new AspectRatio(-1, -1, R.drawable.crop_free, R.drawable.crop_free_click, true));
        int[][] sizes = {{1, 1}, {4, 3}, {3, 4}, {16, 9}, {9, 16}, {3, 2}, {2, 3}};
        for (int[] size : sizes) {
            list.add(new AspectRatio(size[0], size[1], R.drawable.ratio_normal, R.drawable.ratio_selected, false));
        }
        return list;
    }

    /**
     * A listed size marks exactly one entry; for example, 16:9 marks only the fifth. An unlisted
     * size clears every flag. The whole list is redrawn because the previously marked row is not
     * tracked.
     */
    public void selectRatio(AspectRatio ratio) {
        for (AspectRatio item : ratios) {
            item.setSelected(item.getWidth() == ratio.getWidth() && item.getHeight() == ratio.getHeight());
        }
        notifyDataSetChanged();
    }

    public void setSelectedAspectRatio(AspectRatio ratio) {
        selectRatio(ratio);
    }

    @Override
    public void onAspectRatioClick(AspectRatio aspectRatio, int position) {
        listener.onAspectRatioSelected(aspectRatio, position);
    }

    @NonNull
    @Override
    public AspectRatioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AspectRatioViewHolder(inflater.inflate(R.layout.aspect_ratio_item, parent, false), this);
    }

    @Override
    public void onBindViewHolder(@NonNull AspectRatioViewHolder holder, int position) {
        AspectRatio ratio = ratios.get(position);
        // The selected flag picks which of the two icons shows. The label is Free or width:height,
        // for example 4:3.
        holder.icon.setImageResource(ratio.isSelected() ? ratio.getSelectedIcon() : ratio.getNormalIcon());
        holder.text.setText(ratio.isFreeMode() ? "Free" : ratio.getWidth() + ":" + ratio.getHeight());
        holder.itemView.setOnClickListener(new SelectionClickListener(holder, ratio, position));
    }

    @Override
    public int getItemCount() {
        return ratios.size();
    }
}
