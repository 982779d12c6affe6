/*
 * Binds each folder in folders to a row and wires two click targets through FolderClickListener.
 * Index 0 is for the whole row and 1 for the checkbox, each built with the holder, the folder and
 * the bound position. The holder is built with the adapter's listener.
 */
package ui.imagePicker.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.ImageFolder;

import app.ui.adapter.FolderClickListener;
import app.ui.adapter.FolderViewHolder;

import java.util.ArrayList;
import java.util.List;

/** Adapter of the picker's folder list: newest image, name, path, image count and a select box per folder. */
public final class ImageFolderAdapter extends RecyclerView.Adapter<FolderViewHolder> {
    /**
     * Empty until assigned, so no rows show before a folder list arrives.
     */
    public List<ImageFolder> folders = new ArrayList<>();
    public final FolderListener listener;
    public final LayoutInflater inflater;

    public interface FolderListener {
        void onFolderOpened(ImageFolder folder, int position);

        void onFolderSelected(ImageFolder folder, int position);
    }

    public ImageFolderAdapter(Context context, FolderListener listener) {
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderViewHolder(inflater.inflate(R.layout.image_folder_single_row, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position) {
        ImageFolder folder = folders.get(position);
        // The row image comes from the folder's own URI string, centre-cropped.
        Glide.with(holder.context).load(Uri.parse(folder.getUriString())).centerCrop().into(holder.lastImageView);
        holder.titleView.setText(folder.getTitle());
        holder.pathView.setText(folder.getRelativePath());
        // The count both picks the plural form and fills it in, so 1 gets the locale's singular
        // wording and 5 the plural one.
        holder.totalImageView.setText(holder.context.getResources().getQuantityString(R.plurals.folder_image_count,
                folder.getTotalFilesInsideFolder(), folder.getTotalFilesInsideFolder()));
        // The checked state is set on every bind, so a recycled row never shows the previous
        // folder's tick.
        holder.checkBox.setChecked(folder.isSelected());
        holder.itemView.setOnClickListener(new FolderClickListener(holder, folder, position, 0));
        holder.checkBox.setOnClickListener(new FolderClickListener(holder, folder, position, 1));
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }
}
