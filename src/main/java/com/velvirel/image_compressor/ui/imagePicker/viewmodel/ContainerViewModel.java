/*
 * Adds nothing to BaseViewModel; it has no fields or methods of its own.
 */
package com.velvirel.image_compressor.ui.imagePicker.viewmodel;

import com.velvirel.image_compressor.common.base.BaseViewModel;

public final class ContainerViewModel extends BaseViewModel {
}
