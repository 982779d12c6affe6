/*
 * Fills a bottom sheet with the details of one image: its title, last-modified time, pixel
 * dimensions, size scaled to B, KB or MB, and path. The caller sets the public image field before
 * the view is created; onCreateView inflates the layout and onViewCreated then writes each text
 * view once.
 */
package app.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.ImageFile;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * A modal bottom sheet dialog which shows details of a particular image
 */
public final class ImageDetailsDialog extends BottomSheetDialogFragment {
    /**
     * Must be set before the sheet's view is created; if it is null, onViewCreated leaves every
     * text view as the layout inflated it.
     */
    public ImageFile image;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (image != null) {
            TextView nameText = getView().findViewById(R.id.nameView);
            nameText.setText(image.getTitle());

            TextView timeText = getView().findViewById(R.id.timeView);
            long timestamp = image.getLastModifiedTimestamp();
            // The hh pattern with a gives a 12-hour clock plus an AM/PM marker, and Locale.US
            // keeps that marker in English; the long is formatted as milliseconds since the epoch.
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy | hh:mm:ss a", Locale.US);
            String time = format.format(timestamp);

            timeText.setText(time);

            TextView dimensionText = getView().findViewById(R.id.dimensionView);
            String dimensions = image.getWidth() + " x " + image.getHeight() + " Pixels";
            dimensionText.setText(dimensions);

            TextView sizeText = getView().findViewById(R.id.sizeView);
            String formattedSize;
            long size = image.getSizeInBytes();
            if (size < 1024) {
                formattedSize = String.format("%.2f", (double) size) + " B";
            } else if (size / 1024 < 1024) {
                formattedSize = String.format("%.2f", (double) size / 1024) + " KB";
            } else {
                formattedSize = String.format("%.2f", (double) size / 1024 / 1024) + " MB";
            }
            sizeText.setText(formattedSize);

            TextView fileText = getView().findViewById(R.id.pathView);
            // Path and title are joined with no separator added between them.
            fileText.setText(image.getRelativePath() + image.getTitle());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.compressed_image_details_layout, container, false);
    }
}
