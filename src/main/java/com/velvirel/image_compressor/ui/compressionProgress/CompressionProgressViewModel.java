/*
 * Declares a view model that adds nothing to BaseViewModel.
 */
package com.velvirel.image_compressor.ui.compressionProgress;

import com.velvirel.image_compressor.common.base.BaseViewModel;

public final class CompressionProgressViewModel extends BaseViewModel {
}
