/*
 * Holds the image URI string shown full screen; it outlives activity recreation.
 */
package com.velvirel.image_compressor.ui.fullScreenImage.viewmodel;

import com.velvirel.image_compressor.common.base.BaseViewModel;

public final class FullScreenImageViewModel extends BaseViewModel {

    public String imageUri;
}
