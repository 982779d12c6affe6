/*
 * Shows each ImageResolution title in a list row and reports row clicks. onCreateViewHolder
 * inflates the item layout into a ResolutionViewHolder that keeps the title view and the listener.
 * onBindViewHolder writes the title and attaches a SelectionClickListener of kind 0, which calls
 * that listener's onResolutionClick with the bound resolution.
 */
package app.ui.resolution;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvirel.image_compressor.models.ImageResolution;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ResolutionOptionAdapter extends RecyclerView.Adapter {
    public final ResolutionClickListener listener;
    public final LayoutInflater inflater;
    /**
     * Starts empty, so the count is zero until ResolutionOptionFragment replaces the list; whoever
     * replaces it must also notify the adapter.
     */
    public List<ImageResolution> resolutions;


    public ResolutionOptionAdapter(Context context, ResolutionClickListener listener) {
        super();
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
        this.resolutions = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return this.resolutions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ResolutionViewHolder.
        ResolutionViewHolder resolutionHolder = (ResolutionViewHolder) holder;
        Intrinsics.checkNotNullParameter(resolutionHolder, "holder");
        ImageResolution resolution = this.resolutions.get(position);
        Intrinsics.checkNotNullParameter(resolution, "resolution");
        resolutionHolder.titleView.setText(resolution.getTitle());

        // A fresh listener per bind, so a recycled row reports the resolution now at its position,
        // not an earlier one.
        resolutionHolder.itemView.setOnClickListener(new SelectionClickListener(resolutionHolder, resolution));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row to the parent itself; parent is
        // passed only for layout parameters.
        View itemView = this.inflater.inflate(com.velvirel.image_compressor.R.layout.image_resolution_option_item_layout, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new ResolutionViewHolder(itemView, this.listener);
    }

    public interface ResolutionClickListener {
        void onResolutionClick(ImageResolution resolution);
    }

    public final class ResolutionViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;

        public final ResolutionClickListener listener;

        public ResolutionViewHolder(View itemView, ResolutionClickListener listener) {
            super(itemView);
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.listener = listener;
            TextView titleView = itemView.findViewById(com.velvirel.image_compressor.R.id.imageResolutionOptionView);
            Intrinsics.checkNotNullExpressionValue(titleView, "itemView.imageResolutionOptionView");
            this.titleView = titleView;
        }
    }
}
