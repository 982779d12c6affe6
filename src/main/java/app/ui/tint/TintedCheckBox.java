/*
 * A checkbox that can tint its button with colors derived from the current theme. The constructor
 * wraps the context in a theme overlay, reads an explicit tint and a use-theme-colors flag from
 * the styled attributes, and stores the flag. onAttachedToWindow then applies the theme tint only
 * if the flag is set and no tint is present. The theme tint list is built once and cached in
 * materialTintList, so later theme changes are not reflected.
 */
package app.ui.tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.theme.ThemeOverlayHelper;

import styleables.CheckBoxStyleable;

import com.velvirel.image_compressor.R;

import utils.CompatUtils;

import com.google.android.material.resources.MaterialResources;

import com.google.android.material.internal.ThemeEnforcement;

public class TintedCheckBox extends AppCompatCheckBox {

    /** Enabled/checked state combinations matched by the theme tint list. */
    public static final int[][] stateSpecs = {
        new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked},
    };

    /**
     * Built lazily on first request and reused afterwards.
     */
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    public TintedCheckBox(Context context, AttributeSet attrs) {
        super(
            ThemeOverlayHelper.createThemeOverlayContext(
                context,
                attrs,
                R.attr.checkboxStyle,
                R.style.Widget_MaterialComponents_CompoundButton_CheckBox
            ),
            attrs,
            R.attr.checkboxStyle
        );

        Context ctx = getContext();

        // Index 0 is read as the button tint and index 1 as the flag, so these indexes must follow
        // the order of CheckBoxStyleable.CHECK_BOX.
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(
            ctx,
            attrs,
            CheckBoxStyleable.CHECK_BOX,
            R.attr.checkboxStyle,
            R.style.Widget_MaterialComponents_CompoundButton_CheckBox
        );

        if (attributes.hasValue(0)) {
            setButtonTintList(
                MaterialResources.getColorStateList(
                    ctx,
                    attributes,
                    0
                )
            );
        }

        // Read even when index 0 held an explicit tint, because onAttachedToWindow lets that tint
        // take precedence.
        useMaterialThemeColors = attributes.getBoolean(1, false);

        // After recycle the TypedArray must not be read, so this must stay the last use.
        attributes.recycle();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skipped when a tint is already set, so a tint from the attributes survives.
        if (useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false clears the tint to null rather than restoring any earlier explicit tint.
        setButtonTintList(useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialTintList == null) {
            int[][] states = stateSpecs;
            int[] colors = new int[states.length];

            int colorControlActivated =
                CompatUtils.getThemeAttrColor(this, R.attr.colorControlActivated);
            int colorSurface = CompatUtils.getThemeAttrColor(this, R.attr.colorSurface);
            int colorOnSurface = CompatUtils.getThemeAttrColor(this, R.attr.colorOnSurface);

            // Each entry combines colorSurface with a second theme color and a factor through
            // CompatUtils.compositeColors. Index 0 (enabled, checked) uses colorControlActivated
            // at 1, and index 1 uses colorOnSurface at 0.54. Indexes 2 and 3, both disabled, use
            // colorOnSurface at 0.38. Position i pairs with stateSpecs[i].
            colors[0] = CompatUtils.compositeColors(
                colorSurface,
                colorControlActivated,
                1f
            );
            colors[1] = CompatUtils.compositeColors(
                colorSurface,
                colorOnSurface,
                0.54F
            );
            colors[2] = CompatUtils.compositeColors(
                colorSurface,
                colorOnSurface,
                0.38F
            );
            colors[3] = CompatUtils.compositeColors(
                colorSurface,
                colorOnSurface,
                0.38F
            );

            materialTintList = new ColorStateList(states, colors);
        }
        return materialTintList;
    }
}
