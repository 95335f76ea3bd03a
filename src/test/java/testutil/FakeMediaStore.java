/*
 * Stands in for the platform media provider under the "media" authority. An in-memory SQLite
 * database holds a video, audio and images table plus a "file" fallback, all with one column set.
 * Each resolver call picks its table from the URI's second path segment. A numeric last segment
 * narrows the call to that _id, combined with any selection. Inserts and deletes notify observers
 * of the URI, which is how watching screens see changes; updates send nothing.
 */
package testutil;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;

/**
 * The device's media store for tests: the "media" authority backed by an in-memory SQLite table per
 * media type (video, audio, images), so the app's queries run with their own selection and order.
 */
public final class FakeMediaStore extends ContentProvider {
    /**
     * One shared column set covers the video, audio and image columns the app may query; is_music
     * defaults to 1 for rows that leave it unset.
     */
    private static final String COLUMNS = "_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
            + " title TEXT, bucket_display_name TEXT, bucket_id TEXT, datetaken INTEGER, date_added INTEGER,"
            + " date_modified INTEGER, duration INTEGER, mime_type TEXT, _size INTEGER, width INTEGER,"
            + " height INTEGER, artist TEXT, album TEXT, album_id INTEGER, is_music INTEGER DEFAULT 1";
    private SQLiteDatabase db;

    /** Registers the store under the "media" authority and returns it. */
    public static FakeMediaStore install() {
        // Creates the provider, runs onCreate and registers it, so resolver calls on the "media"
        // authority reach this instance.
        return Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    /** Adds a video row whose bucket is its folder, as the device's scanner would. */
    public Uri addVideo(File file, long dateTaken) {
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("_display_name", file.getName());
        // The regex strips only the last extension: "Join_old.mp4" becomes "Join_old", and a name
        // without a dot stays as it is.
        values.put("title", file.getName().replaceFirst("\\.[^.]*$", ""));
        values.put("bucket_display_name", file.getParentFile().getName());
        // The bucket id is the folder path's hash as text, so files in one folder share a bucket.
        values.put("bucket_id", String.valueOf(file.getParentFile().getAbsolutePath().hashCode()));
        values.put("datetaken", dateTaken);
        // datetaken stays in milliseconds while date_added and date_modified are in seconds: 2000
        // gives 2.
        values.put("date_added", dateTaken / 1000);
        values.put("date_modified", dateTaken / 1000);
        values.put("mime_type", "video/mp4");
        values.put("_size", file.length());
        // Going through the resolver runs insert below, which notifies observers and returns the
        // URI ending in the new _id; duration is left unset here.
        return getContext().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // "file" takes URIs whose type segment is missing or unknown.
        for (String table : new String[]{"video", "audio", "images", "file"}) {
            db.execSQL("CREATE TABLE " + table + " (" + COLUMNS + ")");
        }
        return true;
    }

    private static String table(Uri uri) {
        String type = uri.getPathSegments().size() > 1 ? uri.getPathSegments().get(1) : "file";
        return type.equals("video") || type.equals("audio") || type.equals("images") ? type : "file";
    }

    private static String withId(Uri uri, String selection) {
        String last = uri.getLastPathSegment();
        // A numeric last segment, as in .../video/media/7, becomes "_id = 7 AND (selection)"; the
        // parentheses keep an OR in the caller's selection from escaping the id filter.
        if (last == null || !last.matches("\\d+")) {
            return selection;
        }
        return "_id = " + last + (selection == null ? "" : " AND (" + selection + ")");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return db.query(table(uri), projection, withId(uri, selection), args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insert(table(uri), null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        int count = db.delete(table(uri), withId(uri, selection), args);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Unlike insert and delete, update sends no change notification.
        return db.update(table(uri), values, withId(uri, selection), args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
