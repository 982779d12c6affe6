/*
 * Keeps a FixedSize value in a ViewModel so it outlives activity recreation; null until assigned.
 */
package com.velvirel.image_compressor.ui.talnoNia.talnoNiaOptions.fixedFileSize;

import com.velvirel.image_compressor.common.base.BaseViewModel;
import com.velvirel.image_compressor.models.FixedSize;

public final class FixedFileSizeViewModel extends BaseViewModel {
    public FixedSize fixedSize;
}
