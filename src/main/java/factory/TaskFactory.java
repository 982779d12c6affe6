package factory;

import android.content.Context;

import app.imagecompressor.SelectedImagesStore;
import app.media.ImageFinder;

/** Builds the view models' loaders on the application context: the MediaStore image finder and the selection store. */
public final class TaskFactory {
    public final Context context;

    public TaskFactory(Context context) {
        this.context = context;
    }

    public final ImageFinder createImageLoader() {
        return new ImageFinder(context);
    }

    public final ImageFinder createImageFolderLoader() {
        return new ImageFinder(context);
    }

    public final SelectedImagesStore createTask() {
        return new SelectedImagesStore(context);
    }
}
