/*
 * Keeps a CompressionByResolution in a ViewModel so it outlives activity recreation; null until
 * assigned.
 */
package com.velvirel.image_compressor.ui.talnoNia.talnoNiaOptions.qualityAndResolution;

import androidx.lifecycle.ViewModel;

import com.velvirel.image_compressor.models.CompressionByResolution;

public final class QualityAndResolutionViewModel extends ViewModel {
    public CompressionByResolution compressionByResolution;
}
