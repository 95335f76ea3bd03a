/*
 * Groups the app's fixed storage folders with file helpers. Loading the class creates the .temp
 * and .temp_vid folders. The clear methods empty the temp and merge folders through
 * deleteRecursive. The remaining static methods read media metadata, fetch a picked file's path
 * from a cursor, and format millisecond durations as clock text.
 */
package app.mixer.selection;

import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.os.Environment;

import app.compat.ProgressCallback;
import app.ui.video.MediaScanListener;

import java.io.File;

public abstract class MixerStorage {
    /**
     * Root folder under the public Movies directory; mergeDir, tempDir and mediaFolder all sit
     * inside it.
     */
    public static final File moviesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "AudioVideoMixer");

    public static final File mergeDir = new File(moviesDir, "/Video_Merge");
    public static final File tempDir = new File(moviesDir, ".temp");
    public static final File documentsTempDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "AudioVideoMixer/.temp");
    public static final File tempAudioDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "AudioVideoMixer/.temp_audio");
    /** Where video joining copies the chosen clips (the .temp_vid folder created below). */
    public static final File mediaFolder = new File(tempDir, ".temp_vid");

    static {
        // Runs once, when the class is first used; mkdirs also creates any missing parent folders.
        File file = tempDir;
        File file2 = new File(file, ".temp_vid");
        if (!file.exists()) {
            file.mkdirs();
        }

        if (!file2.exists()) {
            file2.mkdirs();
        }
    }

    public static void deleteRecursive(File loc) {
        if (loc == null) return;

        if (!loc.exists()) {
            return;
        }

        File file2;
        File[] files;
        int i;
        // Children are deleted first because File.delete fails on a directory that still has
        // entries.
        if (loc.isDirectory()) {
            files = loc.listFiles();

            if (null != files) {
                if (files.length > 0) {
                    for (i = 0; i < files.length; i++) {
                        file2 = files[i];
                        file2.length();
                        deleteRecursive(file2);
                    }
                }
            }
        }

        loc.length();
        loc.delete();
    }

    /**
     * Deletes each top-level entry of tempDir but keeps tempDir itself. For each entry it also
     * builds a MediaScanListener with the activity, the entry and the constant 9.
     */
    public static void clearTempDir(final ProgressCallback activity) {
        if (tempDir.exists()) {
            File[] files = tempDir.listFiles();
            for (File file2: files) {
                deleteRecursive(file2);
                new MediaScanListener(activity, file2, 9);
            }
        }
    }

    /**
     * Same as clearTempDir, but for mergeDir.
     */
    public static void clearMergeDir(final ProgressCallback activity) {
        if (mergeDir.exists()) {
            File[] files = mergeDir.listFiles();
            for (File file2: files) {
                deleteRecursive(file2);
                new MediaScanListener(activity, file2, 9);
            }
        }
    }

    /** The device decoder's value of key for the file at path, or null where it can't be read. */
    public static String metadata(String path, int key) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(key);
            retriever.release();
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The file path ("_data") of a picked row's first row, or null with no cursor, no such column,
     * no row or no path.
     */
    public static String dataPath(Cursor cursor) {
        int column = cursor == null ? -1 : cursor.getColumnIndex("_data");
        // moveToFirst also moves the cursor, so a caller that keeps reading finds it at row 0.
        return column < 0 || !cursor.moveToFirst() ? null : cursor.getString(column);
    }

    /**
     * Drops the milliseconds and shows minutes and seconds, adding hours only when there is at
     * least one. For example, 65000 gives "01:05", and 3725000 gives 3725 seconds, 1 hour, 2
     * minutes and 5 seconds, so "01:02:05".
     */
    public static String formatDuration(long duration) {
        String result;
        long hours = 0;
        long minutes = 0;
        long seconds = 0;

        // Any value under one second, including negative values, shows as "00:00".
        if (duration < 1000) {
            result = String.format("%02d:%02d", 0, 0);
        } else {
            seconds = (duration / 1000);
            hours = (seconds / 3600);
            // Seconds minus whole hours and whole minutes, which equals seconds mod 60: 3725 -
            // 3600 - 120 = 5.
            final long remainingSeconds = (seconds - (hours * 3600) - ((seconds - (hours * 3600)) / 60 * 60));
            minutes = (seconds % 3600) / 60;
            if (hours == 0) {
                result =
                    String.format("%02d:%02d",
                            minutes,
                            remainingSeconds);
            } else {
                result =
                    String.format("%02d:%02d:%02d",
                            hours,
                            minutes,
                            remainingSeconds);
            }
        }

        return result;
    }
}
