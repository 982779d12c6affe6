/*
 * Serves as the single click handler for several kinds of list cells. Each constructor stores a
 * numeric type code with the cell's holder and item as plain Objects. onClick switches on that
 * code, casts both back to the types that constructor took, and calls that holder's listener with
 * the item and the stored position. The overload the caller picks therefore fixes the code, which
 * keeps each cast in onClick matched to what was stored.
 */
package ui.selectedimages;

import android.view.View;

import com.velvirel.image_compressor.models.AspectRatio;
import com.velvirel.image_compressor.models.CompressionResult;
import com.velvirel.image_compressor.models.ImageFile;

import app.imagefit.adapter.BackgroundAdapter;
import app.imagefit.adapter.ColorAdapter;
import app.imagelist.FileViewHolder;

import compression.CompressionResultViewHolder;

import aspectratio.AspectRatioViewHolder;

import model.ColorItem;
import views.SquareView;

/**
 * Click listener shared by several list cells; {@code type} selects which holder and item it reports.
 */
public final class SelectionClickListener implements View.OnClickListener {

    /**
     * Set only by the constructors, to a value from 0 to 6; it picks the branch in onClick.
     */
    public final int type;
    public final Object holder;
    /**
     * Kept as Object so one field fits every cell kind; for type 5 it is a CompressionResult, and
     * for types 0, 4 and 6 an ImageFile.
     */
    public final Object item;
    /**
     * Fixed when the listener is built, so a click reports the position the cell had at that time.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                // selected input image
                SelectedImageViewHolder vh = (SelectedImageViewHolder) this.holder;
                ImageFile imageFile = (ImageFile) this.item;
                // Example: a listener built from a SelectedImageViewHolder, an ImageFile and
                // position 3 has type 0, so a tap calls onImageClick with that file and 3.
                vh.listener.onImageClick(imageFile, position);
                return;
            }
            case 1: {
                // aspect ratio
                AspectRatioViewHolder vh = (AspectRatioViewHolder) this.holder;
                AspectRatio ar = (AspectRatio) this.item;
                vh.listener.onAspectRatioClick(ar, position);
                return;
            }
            case 2: {
                // background solid color
                BackgroundAdapter.SquareViewHolder squareVH = (BackgroundAdapter.SquareViewHolder) this.holder;
                SquareView squareView = (SquareView) this.item;
                squareVH.clickListener.onSquareClick(squareView, position);
                return;
            }
            case 3: {
                // background color
                ColorAdapter.ColorViewHolder vh = (ColorAdapter.ColorViewHolder) this.holder;
                ColorItem bgColor = (ColorItem) this.item;
                vh.clickListener.onColorClick(bgColor, position);
                return;
            }
            case 4: {
                // compression file
                FileViewHolder vh = (FileViewHolder) this.holder;
                ImageFile file = (ImageFile) this.item;
                vh.listener.onItemClick(file, position);
                return;
            }
            case 5: {
                // input image of a compression result
                CompressionResultViewHolder vh = (CompressionResultViewHolder) this.holder;
                CompressionResult compressionResult = (CompressionResult) this.item;
                // The result itself is not forwarded; only its input image reaches the listener.
                vh.listener.onImageFileClick(compressionResult.getInputImage(), position);
                return;
            }
            // Only code 6 reaches this branch from the constructors, since every other value they
            // set has its own case.
            default: {
                // output image of a compression result
                CompressionResultViewHolder vh = (CompressionResultViewHolder) this.holder;
                ImageFile compressedImageFile = (ImageFile) this.item;
                vh.listener.onImageFileClick(compressedImageFile, position);
                return;
            }
        }
    }

    /**
     * The overloads sharing CompressionResultViewHolder differ by item type: a CompressionResult
     * gives code 5, and an ImageFile gives code 6.
     */
    public SelectionClickListener(CompressionResultViewHolder viewHolder, CompressionResult result, int position) {
        this.type = 5;
        this.holder = viewHolder;
        this.item = result;
        this.position = position;
    }

    public SelectionClickListener(CompressionResultViewHolder viewHolder, ImageFile result, int position) {
        this.type = 6;
        this.holder = viewHolder;
        this.item = result;
        this.position = position;
    }

    public SelectionClickListener(AspectRatioViewHolder viewHolder, AspectRatio aspectRatio, int position) {
        this.type = 1;
        this.holder = viewHolder;
        this.item = aspectRatio;
        this.position = position;
    }

    public SelectionClickListener(BackgroundAdapter.SquareViewHolder viewHolder, SquareView squareView, int position) {
        this.type = 2;
        this.holder = viewHolder;
        this.item = squareView;
        this.position = position;
    }

    public SelectionClickListener(ColorAdapter.ColorViewHolder viewHolder, ColorItem bgColor, int position) {
        this.type = 3;
        this.holder = viewHolder;
        this.item = bgColor;
        this.position = position;
    }

    public SelectionClickListener(SelectedImageViewHolder viewHolder, ImageFile imageFile, int position) {
        this.type = 0;
        this.holder = viewHolder;
        this.item = imageFile;
        this.position = position;
    }

    /**
     * Takes an ImageFile like the SelectedImageViewHolder overload; the holder's static type
     * decides between code 0 and code 4.
     */
    public SelectionClickListener(FileViewHolder compressionFileViewHolder, ImageFile imageFile, int position) {
        this.type = 4;
        this.holder = compressionFileViewHolder;
        this.item = imageFile;
        this.position = position;
    }

}
