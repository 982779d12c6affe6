package ui.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;

/**
 * Builds ripple colors and state lists from a base color state list.
 */
public class RippleUtils {

    public static final int[] STATE_PRESSED = new int[]{android.R.attr.state_pressed};
    public static final int[] STATE_SELECTED_PRESSED = new int[]{android.R.attr.state_selected, android.R.attr.state_pressed};
    public static final int[] STATE_SELECTED = new int[]{android.R.attr.state_selected};
    public static final int[] STATE_ENABLED_PRESSED = new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};

    public static final String TAG = RippleUtils.class.getSimpleName();

    /**
     * Converts the base color from a color state list into the ripple color for the given
     * state.
     *
     * @param baseColor    color state list of a base color.
     * @param pressedState state to look up in the base color.
     * @return the color for the state with its alpha doubled, capped at 255.
     */
    public static int getRippleColor(@Nullable ColorStateList baseColor, int[] pressedState) {
        // A null base color leaves this at 0, so the result is fully transparent; doubling an
        // alpha of 0 still gives 0.
        int colorForState = 0;
        if (baseColor != null) {
            colorForState = baseColor.getColorForState(pressedState, baseColor.getDefaultColor());
        }
        int alpha = Color.alpha(colorForState);
        // For example, alpha 82 becomes 164, while alpha 200 would become 400 and is capped at
        // 255.
        alpha = Math.min(2 * alpha, 255);
        return ColorUtils.setAlphaComponent(colorForState, alpha);
    }

    /**
     * Creates a ripple color state list using the base color. The ripple color will use a default
     * pressed / selected state alpha depending on the state.
     *
     * @param baseColor base color to generate a ripple color state list.
     * @return a ripple color state list with the provided base color.
     */
    public static ColorStateList createRippleColorStateList(@Nullable ColorStateList baseColor) {
        // Order matters: a ColorStateList returns the first entry whose states match.
        // StateSet.NOTHING matches every state, so it must stay last or the selected entry would
        // never be used.
        int[][] rippleStates = new int[2][];
        int[] rippleColors = new int[2];
        int i = 0;

        rippleStates[i] = STATE_SELECTED;
        // The selected ripple takes the base color for selected plus pressed; the fallback entry
        // takes the base color for pressed alone.
        rippleColors[i] = getRippleColor(baseColor, STATE_SELECTED_PRESSED);
        i++;

        rippleStates[i] = StateSet.NOTHING;
        rippleColors[i] = getRippleColor(baseColor, STATE_PRESSED);

        return new ColorStateList(rippleStates, rippleColors);
    }

    /**
     * Returns the passed in color state list, or a transparent color if it is null.
     *
     * @param color base color
     * @return the color state list, or a transparent color when none is given.
     */
    public static ColorStateList ensureNonTransparent(@Nullable ColorStateList color) {
        // A null input gives a transparent list and never null. Any other input is returned
        // unchanged; the check below only logs, and only on API 22 to 27.
        if (color == null) {
            return ColorStateList.valueOf(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 22 && Build.VERSION.SDK_INT <= 27) {
            // Warn when the default color is transparent but the enabled pressed color is not.
            if (Color.alpha(color.getDefaultColor()) == 0
                    && Color.alpha(color.getColorForState(STATE_ENABLED_PRESSED, Color.TRANSPARENT)) != 0) {
                Log.w(
                        TAG,
                        "Use a non-transparent color for the default color as it will be used to finish"
                                + " ripple animations.");
            }
        }
        return color;
    }

    /**
     * True only when the set holds state_enabled and at least one of focused, pressed or hovered.
     * An empty array gives false.
     */
    public static boolean isEnabledAndActive(@NonNull int[] stateSet) {
        boolean isEnabled = false, isActive = false;
        for (int currentState : stateSet) {
            if (currentState == android.R.attr.state_enabled) {
                isEnabled = true;
            } else if (currentState == android.R.attr.state_focused
                    || currentState == android.R.attr.state_pressed
                    || currentState == android.R.attr.state_hovered) {
                isActive = true;
            }
        }
        return isEnabled && isActive;
    }

}
