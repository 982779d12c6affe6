/*
 * Builds a new list of colour items on each call from the fixed colour strings, keeping their
 * array order.
 */
package data;

import app.imagefit.adapter.ColorItemBuilder;

import java.util.ArrayList;
import java.util.List;

import model.ColorItem;

/** The border colours of the fit screen; "#00000000" (first) means no border. */
public final class ColorRepository {
    private static final String[] COLORS = {"#00000000", "#FFFFFFFF", "#FF000000", "#FFF44336", "#FFFF9800",
            "#FFFFEB3B", "#FF4CAF50", "#FF2196F3", "#FF3F51B5", "#FF9C27B0", "#FF795548", "#FF9E9E9E"};

    public static List<ColorItem> loadColors() {
        List<ColorItem> colors = new ArrayList<>();
        for (int i = 0; i < COLORS.length; i++) {
            // Only index 0 passes true as the third argument. Each item also gets its position i
            // and the list it is added to.
            ColorItemBuilder.addColorItem(0, COLORS[i], i == 0, i, colors);
        }
        return colors;
    }
}
