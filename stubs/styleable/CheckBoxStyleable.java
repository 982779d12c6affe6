// Stand-in: Material's R.styleable.MaterialCheckBox / MaterialRadioButton (buttonTint, useMaterialThemeColors).
package styleable;

import com.google.android.material.R;

public final class CheckBoxStyleable {
    public static final int[] CHECK_BOX = { R.attr.buttonTint, R.attr.useMaterialThemeColors };
    /**
     * Shares CHECK_BOX's array; Material's are separate.
     */
    public static final int[] MATERIAL_RADIO_BUTTON = CHECK_BOX;
}
