package o1;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The song editor's metadata reader: the media store's title, artist and album of the song file
 * g_3; without a row the title stays the file's base name.
 */
public final class a1_2 {
    /** The genres table (the reader's genre lookup). */
    public Uri c;
    public Activity d;
    public String g_3;
    public String i;
    public String f;
    public String e;
    public String h;
    public int b;

    /** The file name without its folder and extension, e.g. "/a/My Song.mp3" gives "My Song". */
    public static String d(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public final void a() {
        Cursor cursor = d.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM},
                MediaStore.Audio.Media.DATA + " = ?", new String[]{g_3}, null);
        if (cursor == null) {
            return;
        }
        try {
            if (cursor.moveToFirst()) {
                String title = cursor.getString(0);
                if (title != null && title.length() > 0) {
                    i = title;
                }
                f = cursor.getString(1) != null ? cursor.getString(1) : "";
                e = cursor.getString(2) != null ? cursor.getString(2) : "";
            }
        } finally {
            cursor.close();
        }
    }
}
