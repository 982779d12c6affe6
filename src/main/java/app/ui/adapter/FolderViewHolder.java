/*
 * Holds the views of one folder row in a RecyclerView list, looked up once by id when the holder
 * is created, together with the listener that FolderClickListener calls and the row's Context.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.velvirel.image_compressor.R;

import ui.imagePicker.adapter.ImageFolderAdapter;

public final class FolderViewHolder extends RecyclerView.ViewHolder {
    public final ImageFolderAdapter.FolderListener listener;
    public final AppCompatImageView lastImageView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView pathView;
    public final AppCompatTextView totalImageView;
    public final CheckBox checkBox;
    public final Context context;

    /**
     * Each findViewById cast needs the inflated layout to contain that id with the matching widget
     * type; a missing id gives null and a different type throws ClassCastException.
     */
    public FolderViewHolder(View view, ImageFolderAdapter.FolderListener listener) {
        super(view);
        this.listener = listener;
        lastImageView = (AppCompatImageView) view.findViewById(R.id.folderLastImageView);
        titleView = (AppCompatTextView) view.findViewById(R.id.folderTitleView);
        pathView = (AppCompatTextView) view.findViewById(R.id.folderPathView);
        totalImageView = (AppCompatTextView) view.findViewById(R.id.folderTotalImageView);
        checkBox = (CheckBox) view.findViewById(R.id.selectFolderCheckbox);
        // The Context comes from the row view itself, so it is whichever Context inflated the row.
        context = view.getContext();
    }
}
