package views;

import java.io.Serializable;

/**
 * A fit background: the "Blur" entry, a solid colour (value is the colour) or a drawable (value is
 * the drawable resource).
 */
public final class SquareView implements Serializable {
    public final int value;
    public final String type;
    public final boolean isColor;

    public SquareView(int drawableRes, String type) {
        this(drawableRes, type, false);
    }

    public SquareView(int value, String type, boolean isColor) {
        this.value = value;
        this.type = type;
        this.isColor = isColor;
    }
}
