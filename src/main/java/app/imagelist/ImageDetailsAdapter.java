/*
 * Shows image files one per cell with a preview, size and dimensions, and reports taps through a
 * DetailsListener. Each bind starts a Glide load whose ImageLoadListener hides the cell's progress
 * bar when the image is ready, and attaches two CellClickListener instances, one on the
 * full-screen icon and one on the whole cell. getItem gives callers direct access to the file at a
 * position.
 */
package app.imagelist;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.ImageFile;

import utils.CompatUtils;

import java.util.ArrayList;
import java.util.List;

public final class ImageDetailsAdapter extends RecyclerView.Adapter<DetailsViewHolder> {
    public final DetailsListener listener;
    /**
     * Public and not final; callers that replace or edit it must then notify the adapter so
     * RecyclerView rebinds.
     */
    public List<ImageFile> imageFiles = new ArrayList<>();
    public final LayoutInflater inflater;


    public interface DetailsListener {
        void onFullScreenClick(ImageFile imageFile, int position);

        void onItemClick(ImageFile imageFile, int position);
    }

    public ImageDetailsAdapter(Context context, DetailsListener detailsListener) {
        this.listener = detailsListener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.imageFiles.size();
    }

    public final ImageFile getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() - 1.
        return this.imageFiles.get(position);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(DetailsViewHolder detailsViewHolder, int position) {

        final ImageFile imageFile = this.imageFiles.get(position);
        Uri uri = Uri.parse(imageFile.getUriString());
        // dontAnimate skips Glide's transition so the image appears at once; the listener gets
        // this holder so it can reach the cell's progress bar.
        Glide.with(detailsViewHolder.context).load(uri).dontAnimate().listener(new ImageLoadListener(detailsViewHolder)).into(detailsViewHolder.imageView);
        detailsViewHolder.fileSizeView.setText(CompatUtils.formatFileSize(imageFile.getSizeInBytes()));
        detailsViewHolder.fileDimensionView.setText(detailsViewHolder.context.getString(R.string.image_dimension_value, new Object[]{Integer.valueOf(imageFile.getWidth()), Integer.valueOf(imageFile.getHeight())}));
        // Action 0 on the icon routes to onFullScreenClick; action 1 on itemView routes any other
        // tap in the cell to onItemClick.
        detailsViewHolder.fullScreenIcon.setOnClickListener(new CellClickListener(detailsViewHolder, imageFile, position, 0));
        detailsViewHolder.itemView.setOnClickListener(new CellClickListener(detailsViewHolder, imageFile, position, 1));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public DetailsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = this.inflater.inflate(R.layout.compressed_image_details_single_cell, viewGroup, false);
        return new DetailsViewHolder(view, this.listener);
    }
}
