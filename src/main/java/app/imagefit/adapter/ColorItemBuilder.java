/*
 * Builds a ColorItem from the four values and appends it to the caller's list, which is changed in
 * place.
 */
package app.imagefit.adapter;

import java.util.List;

import model.ColorItem;

public final class ColorItemBuilder {
    public static void addColorItem(int colorResId, String hexColor, boolean isSelected, int position, List<ColorItem> colorItems) {
        ColorItem colorItem = new ColorItem(colorResId, hexColor, isSelected, position);
        colorItems.add(colorItem);
    }
}
