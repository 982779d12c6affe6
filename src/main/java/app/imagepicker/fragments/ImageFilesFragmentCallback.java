/*
 * Declares one callback that receives an ImageFilesFragment instance.
 */
package app.imagepicker.fragments;

public interface ImageFilesFragmentCallback {
    void onImageFilesAttached(ImageFilesFragment fragment);
}
