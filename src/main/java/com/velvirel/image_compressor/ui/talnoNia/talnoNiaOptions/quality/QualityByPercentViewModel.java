/*
 * Provides four fixed QualityByPercent presets in the order Small, Medium, Large, Maximum. Only
 * Maximum passes true as its last argument.
 */
package com.velvirel.image_compressor.ui.talnoNia.talnoNiaOptions.quality;

import androidx.lifecycle.ViewModel;

import com.velvirel.image_compressor.models.QualityByPercent;

import java.util.ArrayList;
import java.util.List;

public final class QualityByPercentViewModel extends ViewModel {

    /** Builds the preset compression options. */
    public final List<QualityByPercent> createQualityOptions() {
        // A new list is built on each call, so a caller that changes it affects no other caller.
        ArrayList<QualityByPercent> options = new ArrayList<>();
        options.add(new QualityByPercent("Small", "Acceptable", 33F, 95, false));
        options.add(new QualityByPercent("Medium", "Average", 50F, 90, false));
        options.add(new QualityByPercent("Large", "Good", 75F, 85, false));
        options.add(new QualityByPercent("Maximum", "Best", 90F, 80, true));
        return options;
    }
}
