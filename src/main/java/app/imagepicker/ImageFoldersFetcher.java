/*
 * Builds the picker's folder list by querying the MediaStore external image table once, newest
 * first, and grouping the rows by folder path. On Q and above the folder comes from the
 * relative_path column; below that it is the parent directory of the _data file path. Rows in the
 * app's own output folders are dropped. For the remaining rows, three maps keyed by folder path
 * track the image count, the newest modification date and that image's content URI, which serves
 * as the thumbnail. The maps are then turned into ImageFolder entries and posted to
 * foldersLiveData; a null cursor posts an empty list.
 */
package app.imagepicker;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.velvirel.image_compressor.models.ImageFolder;
import com.velvirel.image_compressor.ui.imagePicker.viewmodel.ImageFolderViewModel;

import utils.CompatUtils;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;


import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import app.media.ImageFinder;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.velvirel.image_compressor.ui.imagePicker.viewmodel.ImageFolderViewModel$fetchImageFolders$1", f = "ImageFolderViewModel.kt", l = {}, m = "invokeSuspend")
public final class ImageFoldersFetcher extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ImageFolderViewModel viewModel;

    public final androidx.lifecycle.MutableLiveData<List<ImageFolder>> foldersLiveData;

    public ImageFoldersFetcher(ImageFolderViewModel imageFolderViewModel, androidx.lifecycle.MutableLiveData<List<ImageFolder>> liveData, Continuation<? super ImageFoldersFetcher> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = imageFolderViewModel;
        this.foldersLiveData = liveData;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        Continuation task = (Continuation) continuation;
        ImageFoldersFetcher fetcher = new ImageFoldersFetcher(this.viewModel, this.foldersLiveData, task);
        Unit unit = Unit.INSTANCE;
        fetcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ImageFoldersFetcher(this.viewModel, this.foldersLiveData, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        ResultKt.throwOnFailure(outcome);
        ImageFinder finder = this.viewModel.folderSource.getValue();
        ArrayList<ImageFolder> folders = new ArrayList<>();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The last column depends on the API level and must match the pathColumn chosen below, or
        // getColumnIndexOrThrow fails.
        String[] projection = {"_id", "date_modified", "bucket_display_name", CompatUtils.isQOrAbove() ? "relative_path" : "_data"};
        ContentResolver contentResolver = finder.context.getContentResolver();
        HashMap<String, Integer> folderWiseFileCount = new HashMap<>();
        HashMap<String, Long> folderLatestDate = new HashMap<>();
        HashMap<String, String> folderThumbnail = new HashMap<>();
        List<String> outputDirs = finder.getOutputFolders();
        // Sorting by date_modified descending means the first row seen for each folder is its
        // newest, which the thumbnail pick below relies on.
        Cursor cursor = contentResolver.query(uri, projection, null, null, "date_modified desc");
        // If the query returns null, no folders are built and the empty list created above is
        // posted.
        if (cursor != null) {
            int idColumn = cursor.getColumnIndexOrThrow("_id");
            int pathColumn = CompatUtils.isQOrAbove() ? cursor.getColumnIndexOrThrow("relative_path") : cursor.getColumnIndexOrThrow("_data");
            int dateColumn = cursor.getColumnIndexOrThrow("date_modified");
            while (cursor.moveToNext()) {
                String id = cursor.getString(idColumn);
                String relativePath = cursor.getString(pathColumn);
                long dateModified = cursor.getLong(dateColumn);
                // The image's content URI is the table URI with this row's _id appended as its
                // last segment.
                String imageUri = Uri.withAppendedPath(uri, id).toString();
                // Below Q the grouping key is a full parent directory path, so outputDirs must
                // hold paths in that same form for the equality check below to match.
                if (!CompatUtils.isQOrAbove()) {
                    // Without relative paths the column holds the file path; use its folder.
                    relativePath = new File(relativePath).getParent();
                }
                // Skip the app's own output folders.
                if (outputDirs.contains(relativePath)) {
                    // A skipped row is logged at error level with its path and counts toward no
                    // folder.
                    Log.e("ImageFileFetchingTask",
                            "fetchImageList: relativePath == appOutputDir relativePath : " + relativePath);
                    continue;
                }
                // A missing count starts at 0, so a folder's first row gives it a count of 1.
                Integer count = folderWiseFileCount.get(relativePath);
                if (count == null) {
                    count = 0;
                }
                folderWiseFileCount.put(relativePath, count + 1);
                Long latestDate = folderLatestDate.get(relativePath);
                if (latestDate == null) {
                    latestDate = 0L;
                }
                // The comparison is strict, so with newest-first order later rows never replace
                // the thumbnail. A folder whose rows all have date 0 gets no map entry, so it
                // falls back to date 0 and an empty thumbnail string below.
                if (dateModified > latestDate) {
                    folderLatestDate.put(relativePath, dateModified);
                    folderThumbnail.put(relativePath, imageUri);
                }
            }
            // The cursor is closed only after every row has been read and before the maps are
            // turned into folders.
            if (!cursor.isClosed()) {
                cursor.close();
            }
            // Every key comes from a counted row, so each folder has a count of at least 1.
            // Iteration follows HashMap order, not date order.
            Set<String> folderPaths = folderWiseFileCount.keySet();
            folders = new ArrayList<>();
            for (String folderPath : folderPaths) {
                // The display name is the path's last segment, for example DCIM/Camera/ gives
                // Camera. If no segment can be parsed, the whole path is used.
                String lastPathSegment = Uri.parse(folderPath).getLastPathSegment();
                if (lastPathSegment == null) {
                    lastPathSegment = folderPath;
                }
                Integer count = folderWiseFileCount.get(folderPath);
                if (count == null) {
                    count = 0;
                }
                Long latestDate = folderLatestDate.get(folderPath);
                if (latestDate == null) {
                    latestDate = 0L;
                }
                String thumbnail = folderThumbnail.get(folderPath);
                if (thumbnail == null) {
                    thumbnail = "";
                }
                folders.add(new ImageFolder(lastPathSegment, folderPath, thumbnail, count, latestDate, false));
            }
        }
        // Posted whether or not the cursor was null, so observers get a list, possibly empty,
        // whenever the body completes.
        this.foldersLiveData.postValue(folders);
        return Unit.INSTANCE;
    }
}
