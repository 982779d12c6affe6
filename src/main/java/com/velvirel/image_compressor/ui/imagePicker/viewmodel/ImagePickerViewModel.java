/*
 * Holds the picker's selection state and three lazily built TaskFactory products: two
 * ImageFinders, from the image and folder suppliers, and a SelectedImagesStore. updateSelection
 * keeps selectionMap and selectedFiles in step; getSelectedCount reads only the map.
 */
package com.velvirel.image_compressor.ui.imagePicker.viewmodel;

import com.velvirel.image_compressor.common.base.BaseViewModel;
import com.velvirel.image_compressor.models.ImageFile;

import app.imagecompressor.SelectedImagesStore;

import factory.TaskFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.media.ImageFinder;

public final class ImagePickerViewModel extends BaseViewModel {
    public final List<ImageFile> selectedFiles = new ArrayList<>();
    public final Lazy<ImageFinder> fileSource;
    public final Lazy<ImageFinder> folderSource;
    public final Lazy<SelectedImagesStore> selectedImagesStore;
    /**
     * Deselected images keep an entry set to false, so the map's size is not the selection count.
     */
    public final HashMap<String, Boolean> selectionMap = new HashMap<>();

    public ImagePickerViewModel(TaskFactory taskFactory) {
        this.fileSource = LazyKt.lazy(new ImageFilesTaskSupplier(taskFactory));
        this.folderSource = LazyKt.lazy(new PickerFolderTaskSupplier(taskFactory));
        this.selectedImagesStore = LazyKt.lazy(taskFactory::createTask);
    }

    /**
     * The map and list are updated together, both keyed by the image URI.
     */
    public final void updateSelection(ImageFile imageFile) {
        selectionMap.put(imageFile.getUriString(), imageFile.isSelected());
        // Keyed by URI: another tab holds other instances of the same image.
        this.selectedFiles.removeIf(file -> file.getUriString().equals(imageFile.getUriString()));
        // Removing first and adding only when selected means that selecting the same URI twice
        // leaves one entry, not two.
        if (imageFile.isSelected()) {
            this.selectedFiles.add(imageFile);
        }
    }

    /**
     * Example: select A, select B, deselect A gives {A:false, B:true}, a count of 1, and
     * selectedFiles holding only B.
     */
    public final int getSelectedCount() {
        Map<String, Boolean> selections = this.selectionMap;
        int count = 0;
        if (!selections.isEmpty()) {
            for (Map.Entry<String, Boolean> entry : selections.entrySet()) {
                if (entry.getValue()) {
                    count++;
                }
            }
        }
        return count;
    }
}
