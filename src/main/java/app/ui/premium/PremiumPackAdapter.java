/*
 * Shows the premium packs as cards with title, duration, price and a discount or purchased label.
 * The selected pack, or else a purchased one, gets a highlight colour. reload replaces the list
 * and redraws every card, and getSelectedItem reads the current selection from the items.
 */
package app.ui.premium;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velvirel.image_compressor.R;
import com.velvirel.image_compressor.models.PremiumPackItem;

import java.util.ArrayList;
import java.util.List;

import app.ui.resolution.SelectionClickListener;

/** The premium packs as cards: title, duration, price and discount; the selected or bought pack is highlighted. */
public final class PremiumPackAdapter extends RecyclerView.Adapter<PremiumPackAdapter.PackViewHolder> {
    public final Context context;
    public final Listener listener;
    /**
     * Replaced wholesale by reload, and read on every bind and count.
     */
    public List<PremiumPackItem> items = new ArrayList<>();

    public interface Listener {
        void onPremiumPackSelected(PremiumPackItem item);
    }

    public PremiumPackAdapter(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    public final void reload(List<PremiumPackItem> packs) {
        // Copies the given packs, so later changes to the caller's list do not reach the adapter
        // until the next reload.
        items = new ArrayList<>(packs);
        notifyDataSetChanged();
    }

    /** The first selected pack, or null when none is selected. */
    public final PremiumPackItem getSelectedItem() {
        // Scans in list order, so when several packs are selected the earliest one wins.
        for (PremiumPackItem item : items) {
            if (item.getSelected()) {
                return item;
            }
        }
        return null;
    }

    @Override
    public PackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PackViewHolder(LayoutInflater.from(context).inflate(R.layout.premium_pack_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PackViewHolder holder, int position) {
        PremiumPackItem item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.duration.setText(item.getDuration());
        holder.price.setText(item.getPrice());
        // Purchased takes precedence over a discount. A percent of 20 shows "20% off", and 0 or
        // less shows empty text.
        holder.discount.setText(item.isPurchased() ? "Purchased"
                : item.getDiscountPercent() > 0 ? item.getDiscountPercent() + "% off" : "");
        // Selected takes precedence over purchased, so a pack that is both shows the selected
        // colour. Neither gives transparent, which also clears the colour of a recycled card.
        holder.itemView.setBackgroundColor(item.getSelected() ? ContextCompat.getColor(context, R.color.pack_selected)
                : item.isPurchased() ? ContextCompat.getColor(context, R.color.pack_purchased) : Color.TRANSPARENT);
        // The click handler gets this adapter and the pack, and is rebuilt on each bind.
        holder.itemView.setOnClickListener(new SelectionClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class PackViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView duration;
        public final TextView price;
        public final TextView discount;

        /**
         * The four text views are looked up once per holder and reused each time the holder is
         * rebound.
         */
        public PackViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.packTitle);
            duration = view.findViewById(R.id.packDuration);
            price = view.findViewById(R.id.packPrice);
            discount = view.findViewById(R.id.packDiscount);
        }
    }
}
