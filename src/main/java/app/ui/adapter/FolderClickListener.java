/*
 * Forwards a tap on a folder row to the listener held by its FolderViewHolder, passing the bound
 * folder and position; the kind value fixed at construction decides whether onFolderOpened or
 * onFolderSelected runs.
 */
package app.ui.adapter;

import android.view.View;

import com.velvirel.image_compressor.models.ImageFolder;

public final class FolderClickListener implements View.OnClickListener {
    // Selects which listener callback is fired: 0 for click, anything else for select
    public final int kind;
    public final FolderViewHolder holder;
    public final ImageFolder imageFolder;
    public final int position;

    @Override
    public final void onClick(View view) {
        // Position is the value captured when this listener was built, not read from the holder at
        // click time.
        switch (kind) {
            case 0:
                holder.listener.onFolderOpened(imageFolder, position);
                return;
            default:
                holder.listener.onFolderSelected(imageFolder, position);
                return;
        }
    }

    public FolderClickListener(FolderViewHolder holder, ImageFolder imageFolder, int position, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.imageFolder = imageFolder;
        this.position = position;
    }
}
