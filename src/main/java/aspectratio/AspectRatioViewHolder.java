/*
 * Holds one aspect-ratio cell's icon and text, looked up once when the holder is created, together
 * with the listener a tap reports to with the ratio and its position.
 */
package aspectratio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.AspectRatio;

/** One aspect-ratio cell; taps reach the listener through SelectionClickListener. */
public final class AspectRatioViewHolder extends RecyclerView.ViewHolder {
    public interface Listener {
        void onAspectRatioClick(AspectRatio aspectRatio, int position);
    }

    /**
     * Fixed at construction, so every bind of this holder reports to the same listener.
     */
    public final Listener listener;
    public final ImageView icon;
    public final TextView text;

    public AspectRatioViewHolder(View view, Listener listener) {
        super(view);
        this.listener = listener;
        icon = view.findViewById(R.id.ratioIcon);
        text = view.findViewById(R.id.ratioText);
    }
}
