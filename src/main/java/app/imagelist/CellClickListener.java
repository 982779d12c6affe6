/*
 * Forwards a click on a details cell to the holder's DetailsListener, carrying the image and
 * position captured when the cell was bound; the action code picks between the full-screen
 * callback and the item callback.
 */
package app.imagelist;

import android.view.View;

import com.velvirel.image_compressor.models.ImageFile;

public final class CellClickListener implements View.OnClickListener {
    // 0 for the full-screen icon, anything else for the whole cell
    public final int action;
    public final DetailsViewHolder holder;
    public final ImageFile imageFile;
    public final int position;

    public CellClickListener(DetailsViewHolder holder, ImageFile imageFile, int position, int action) {
        this.action = action;
        this.holder = holder;
        this.imageFile = imageFile;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // ImageDetailsAdapter passes 0 for the fullScreenIcon listener and 1 for the cell's root
        // view.
        switch (this.action) {
            case 0:
                this.holder.listener.onFullScreenClick(this.imageFile, this.position);
                return;
            default:
                this.holder.listener.onItemClick(this.imageFile, this.position);
                return;
        }
    }
}
