// Stand-in for the device's MediaStore provider (authority "media"), which the Robolectric host
// lacks: image rows in SQLite and their files under the external storage folder, with the columns
// the app reads and writes. The start class and the tests register it.
package host;

import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileNotFoundException;

/**
 * Unlike the device provider, one in-memory SQLite table of images answers every uri, so any
 * collection path reads the same rows, and all rows are gone when the process ends.
 */
public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT,"
                + " relative_path TEXT, _data TEXT, mime_type TEXT, is_pending INTEGER DEFAULT 0,"
                + " _size INTEGER DEFAULT 0, width INTEGER DEFAULT 0, height INTEGER DEFAULT 0,"
                + " date_added INTEGER, date_modified INTEGER, bucket_display_name TEXT)");
        return true;
    }

    /** Rows of one image (uri ends with its id) or all of them, less pending ones. */
    private String where(Uri uri, String selection) {
        String rows = isItem(uri) ? "_id = " + ContentUris.parseId(uri) : "is_pending = 0";
        return selection == null ? rows : "(" + selection + ") AND " + rows;
    }

    private static boolean isItem(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Gives an empty cursor, where the device would list thumbnail rows.
        if (uri.getPath().contains("/thumbnails")) return new android.database.MatrixCursor(projection); // none kept: readers open the image
        return db.query("images", projection, where(uri, selection), args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        String relativePath = row.containsKey("relative_path") ? row.getAsString("relative_path") : "Pictures/";
        String name = row.containsKey("_display_name") ? row.getAsString("_display_name") : System.currentTimeMillis() + ".jpg";
        File file = row.containsKey("_data") ? new File(row.getAsString("_data"))
                : new File(new File(Environment.getExternalStorageDirectory(), relativePath), name);
        long now = System.currentTimeMillis() / 1000;
        row.put("relative_path", relativePath);
        row.put("_display_name", name);
        row.put("_data", file.getAbsolutePath());
        row.put("bucket_display_name", file.getParentFile().getName());
        if (!row.containsKey("date_added")) row.put("date_added", now);
        if (!row.containsKey("date_modified")) row.put("date_modified", now);
        long id = db.insert("images", null, row);
        measure(id);
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    /** Size and dimensions from the file, as the media scanner reads them. */
    private void measure(long id) {
        try (Cursor c = db.rawQuery("SELECT _data FROM images WHERE _id = ?", new String[]{String.valueOf(id)})) {
            if (!c.moveToFirst()) return;
            File file = new File(c.getString(0));
            if (!file.isFile()) return;
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
            ContentValues v = new ContentValues();
            v.put("_size", file.length());
            v.put("width", bounds.outWidth);
            v.put("height", bounds.outHeight);
            db.update("images", v, "_id = ?", new String[]{String.valueOf(id)});
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        int n = db.update("images", values, isItem(uri) ? where(uri, selection) : selection, args);
        if (isItem(uri)) measure(ContentUris.parseId(uri));
        return n;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        String rows = isItem(uri) ? where(uri, selection) : selection;
        try (Cursor c = db.query("images", new String[]{"_data"}, rows, args, null, null, null)) {
            while (c.moveToNext()) new File(c.getString(0)).delete();
        }
        return db.delete("images", rows, args);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor c = db.query("images", new String[]{"_data"}, "_id = ?",
                new String[]{String.valueOf(ContentUris.parseId(uri))}, null, null, null)) {
            if (!c.moveToFirst()) throw new FileNotFoundException(uri.toString());
            File file = new File(c.getString(0));
            file.getParentFile().mkdirs();
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }
    }

    /** MediaStore.createDeleteRequest: the PendingIntent of the system's confirm screen, the uris in
     *  its clip data, a new one for each request. Nothing is deleted here; the user (a test) approves and deletes them. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Intent confirm = new Intent(method);
        confirm.setClipData(extras.getParcelable("clip_data"));
        Bundle result = new Bundle();
        // Unlike the device, any method name gets a confirm PendingIntent, and the method only
        // becomes the intent's action.
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, confirm, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT));
        return result;
    }

    @Override
    public String getType(Uri uri) {
        // Every uri reports image/jpeg, where the device reports the row's own mime_type.
        return "image/jpeg";
    }
}
