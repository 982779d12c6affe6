/*
 * Declares one callback that receives an ImageFoldersFragment instance.
 */
package app.imagepicker.fragments;

public interface ImageFoldersFragmentCallback {

  void onImageFoldersAttached(ImageFoldersFragment fragment);
}
