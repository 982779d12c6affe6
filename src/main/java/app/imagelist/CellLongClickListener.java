/*
 * Forwards a long press on a file cell to the holder's SelectionListener, with the image and
 * position captured when the cell was bound.
 */
package app.imagelist;

import android.view.View;

import com.velvirel.image_compressor.models.ImageFile;

public final class CellLongClickListener implements View.OnLongClickListener {
    public final FileViewHolder holder;
    public final ImageFile imageFile;
    public final int position;

    public CellLongClickListener(FileViewHolder holder, ImageFile imageFile, int position) {
        this.holder = holder;
        this.imageFile = imageFile;
        this.position = position;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        this.holder.listener.onItemLongClick(this.imageFile, this.position);
        // Returning true marks the long press as consumed, so Android does not also fire the
        // cell's click listener.
        return true;
    }
}
