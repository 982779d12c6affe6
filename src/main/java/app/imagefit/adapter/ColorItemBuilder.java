package app.imagefit.adapter;

import java.util.List;

import model.OptionItem;

public final class ColorItemBuilder {
    /**
     * Appends to the caller's list without checking for duplicate positions.
     */
    public static void addColorItem(int colorResId, String hexColor, boolean isSelected, int position, List<OptionItem> colorItems) {
        OptionItem colorItem = new OptionItem(colorResId, hexColor, isSelected, position);
        colorItems.add(colorItem);
    }
}
