package o1;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The song editor's metadata reader: the media store's title, artist and album of the song file
 * path; without a row the title stays the file's base name.
 */
public final class SongMetadataReader {
    /** The genres table (the reader's genre lookup). */
    public Uri genresUri;
    public Activity activity;
    public String path;
    public String title;
    public String artist;
    public String album;
    public String genre;
    public int year;

    /** The file name without its folder and extension, e.g. "/a/My Song.mp3" gives "My Song". */
    public static String baseName(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public final void read() {
        Cursor cursor = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM},
                MediaStore.Audio.Media.DATA + " = ?", new String[]{path}, null);
        if (cursor == null) {
            return;
        }
        try {
            if (cursor.moveToFirst()) {
                String title = cursor.getString(0);
                if (title != null && title.length() > 0) {
                    this.title = title;
                }
                artist = cursor.getString(1) != null ? cursor.getString(1) : "";
                album = cursor.getString(2) != null ? cursor.getString(2) : "";
            }
        } finally {
            cursor.close();
        }
    }
}
