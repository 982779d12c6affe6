/*
 * Radio button that builds its context with a Material theme overlay and reads an optional button
 * tint and a theme-colors flag from styled attributes. If the flag is set and no tint exists when
 * the button is attached, it tints itself from theme colors. That tint list maps four
 * enabled/checked states to colors composited with the surface color, and it is built once and
 * cached.
 */
package app.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.theme.ThemeOverlayHelper;

import com.google.android.material.internal.ThemeEnforcement;

import com.velvirel.image_compressor.R;

import com.google.android.material.resources.MaterialResources;

import utils.CompatUtils;

import styleable.CheckBoxStyleable;

public class MaterialRadioButton extends AppCompatRadioButton {
    /**
     * Row order must match the color indices in getMaterialThemeColorsTintList: 0 is enabled and
     * checked, 1 enabled and unchecked, 2 disabled and checked, 3 disabled and unchecked. A
     * negated attribute means that state must be absent.
     */
    public static final int[][] STATE_LIST =
            new int[][] {
                    new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
                    new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
            };
    public ColorStateList themeColorsTintList;
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        super(ThemeOverlayHelper.createThemeOverlayContext(context, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
                attrs,
                R.attr.radioButtonStyle
        );
        // getContext returns the overlay context given to super, so attributes resolve against the
        // overlay theme.
        Context themedContext = getContext();
        TypedArray attributes =
                ThemeEnforcement.obtainStyledAttributes(
                        themedContext,
                        attrs,
                        CheckBoxStyleable.MATERIAL_RADIO_BUTTON,
                        R.attr.radioButtonStyle,
                        R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // Index 0 is read as the button tint and index 1 as the theme-colors flag. The array must
        // be recycled after reading.
        if (attributes.hasValue(0)) {
            setButtonTintList(MaterialResources.getColorStateList(themedContext, attributes, 0));
        }
        useMaterialThemeColors = attributes.getBoolean(1, false);
        attributes.recycle();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This waits until the button is attached and acts only when no tint was set, so a tint
        // from XML or code is kept.
        if (useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Tints the button with the theme colors tint list, or clears the tint.
        setButtonTintList(useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built from theme attributes on first use and cached after that.
        if (themeColorsTintList == null) {
            int colorPrimary = CompatUtils.getThemeAttrColor(this, R.attr.colorControlActivated);
            int colorControlNormal = CompatUtils.getThemeAttrColor(this, R.attr.colorOnSurface);
            int colorSurface = CompatUtils.getThemeAttrColor(this, R.attr.colorSurface);

            int[] colors = new int[STATE_LIST.length];

            // Checked and enabled uses the activated color with factor 1. Unchecked and enabled
            // uses the on-surface color with 0.54, and both disabled states use 0.38, each
            // combined with the surface color.
            colors[0] = CompatUtils.compositeColors(colorSurface, colorPrimary, 1f);

            colors[1] = CompatUtils.compositeColors(colorSurface, colorControlNormal, 0.54f);
            colors[2] = CompatUtils.compositeColors(colorSurface, colorControlNormal, 0.38f);
            colors[3] = CompatUtils.compositeColors(colorSurface, colorControlNormal, 0.38f);
            themeColorsTintList = new ColorStateList(STATE_LIST, colors);
        }
        return themeColorsTintList;
    }
}
