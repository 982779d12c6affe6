package model;

import java.io.Serializable;

/**
 * A border colour of the fit screen: hex string (parseable by Color.parseColor), resource id,
 * selection and list position.
 */
public final class ColorItem implements Serializable {
    public final int colorResId;
    public final String hexColor;
    public boolean isSelected;
    public final int position;

    public ColorItem(int colorResId, String hexColor, boolean isSelected, int position) {
        this.colorResId = colorResId;
        this.hexColor = hexColor;
        this.isSelected = isSelected;
        this.position = position;
    }
}
