/*
 * Relays a click on an image cell to the listener stored in its ImageViewHolder, sending the bound
 * ImageFile and position; the kind value chosen at construction decides whether onImageClick or
 * openImageDetail is called.
 */
package app.ui.adapter;

import android.view.View;

import com.velvirel.image_compressor.models.ImageFile;

public final class ImageFileClickListener implements View.OnClickListener {
    // Selects which listener callback is fired: 0 for select, anything else for click
    public final int kind;
    public final ImageViewHolder holder;
    public final ImageFile imageFile;
    public final int position;

    @Override
    public final void onClick(View view) {
        // Position is the value captured when this listener was built, not read from the holder at
        // click time.
        switch (kind) {
            case 0:
                holder.listener.onImageClick(imageFile, position);
                return;
            default:
                holder.listener.openImageDetail(imageFile, position);
                return;
        }
    }

    public ImageFileClickListener(ImageViewHolder holder, ImageFile imageFile, int position, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.imageFile = imageFile;
        this.position = position;
    }
}
