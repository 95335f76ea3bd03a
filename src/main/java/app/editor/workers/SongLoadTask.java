/*
 * Loads song lists for the song editor in one of two modes set by taskType. Mode 0 reads a JSON
 * catalog in the background and fills MusicCatalog's name and URL lists, with no dialog and no UI
 * work afterward. Any other mode shows a progress dialog, queries the device's music for mp3 files
 * and makes the first one current. On the UI thread it then fills the editor's list, or closes the
 * editor when nothing is found. The progressDialog field holds the JSON array in mode 0 and the
 * dialog in other modes.
 */
package app.editor.workers;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import music.MusicCatalog;
import app.mixer.selection.MediaInfo;

import audio.video.mixer.video.editor.GlobalClass;
import audio.video.mixer.video.editor.VideoJoiner.Animation.SongEditActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SongLoadTask extends AsyncTask<Object, Object, Object> {
    public Object progressDialog;
    public final int taskType; public final SongEditActivity activity;

    /**
     * Both branches store the activity; the default branch also clears progressDialog, which
     * onPreExecute then replaces with a dialog for every type except 0.
     */
    public SongLoadTask(SongEditActivity songEditActivity, int taskType) {
        this.taskType = taskType;

        switch (this.taskType) {
            case 1: {
                activity = songEditActivity; break;
            }
            default: {
                activity = songEditActivity;
                progressDialog = null;
            }
        }
    }

    @Override
    public Object doInBackground(Object[] params) {
        switch (taskType) {
            case 0: {
                try {
                    // The catalog location is the decrypted payload with IntroSongs.json appended.
                    JSONObject merchantJson = MusicCatalog.loadJson(SongEditActivity.decrypt(GlobalClass.payload) + "IntroSongs.json");
                    ArrayList<String> readCheckList = new ArrayList<>();
                    // Both new empty lists are set before parsing, so a null result leaves them
                    // empty and a JSONException partway through keeps the entries read so far.
                    MusicCatalog.musicNames = readCheckList;
                    ArrayList<String> sessionList = new ArrayList<>();
                    MusicCatalog.musicUrls = sessionList;

                    if (merchantJson != null) {
                        // In this mode progressDialog holds the Applications array; no dialog
                        // exists, because onPreExecute skips type 0.
                        progressDialog = merchantJson.getJSONArray("Applications");
                        for (int i = 0; i < ((JSONArray) progressDialog).length(); i++) {
                            JSONObject jsonObject = ((JSONArray) progressDialog).getJSONObject(i);
                            // The i-th name and the i-th URL come from the same entry.
                            readCheckList.add(jsonObject.getString("Music_Name"));
                            sessionList.add(jsonObject.getString("Music"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return null;
            }
            default: {
                ArrayList<MediaInfo> list = new ArrayList<>();
                ContentResolver cr = activity.getContentResolver();

                Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

                String[] cursor_cols = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,  MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DURATION};
                // Only rows the media store flags as music are kept, sorted by title from A to Z.
                String where = MediaStore.Audio.Media.IS_MUSIC + " != 0";

                Cursor cursor = cr.query(uri,
                        cursor_cols, where, null,
                        "title ASC");
                int columnIndex = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
                int columnIndex2 = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
                int columnIndex4 = cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME);
                int columnIndex3 = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
                int columnIndex5 = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
                while (cursor.moveToNext()) {
                    String filename = cursor.getString(columnIndex3);
                    // Keeps only non-empty paths ending in lowercase .mp3, so song.MP3 or an .m4a
                    // file is left out.
                    if (!TextUtils.isEmpty(filename) && filename.endsWith(".mp3")) {
                        MediaInfo item1 = new MediaInfo();
                        long id = cursor.getLong(columnIndex);
                        String title = cursor.getString(columnIndex2);
                        // title gets the file path, which becomes sourcePath below, and path gets
                        // the display name.
                        item1.title = filename;
                        item1.durationMs = cursor.getLong(columnIndex5);
                        item1.path = cursor.getString(columnIndex4);
                        list.add(item1);
                    }
                }
                cursor.close();

                // Written on the background thread and read in onPostExecute.
                activity.musicList = list;

                // The first song, the earliest by title, becomes the current one so the editor has
                // something to load.
                if (list.size() > 0) {
                    activity.mediaInfo = (MediaInfo) activity.musicList.get(0);
                    activity.sourcePath = activity.mediaInfo.title;
                }

                return null;
            }
        }
    }

    @Override
    public void onPostExecute(Object result) {
        switch (taskType) {
            case 0: {
                return;
            }
            default: {
                super.onPostExecute(result);

                ((ProgressDialog) progressDialog).dismiss();

                // The adapter is stored in activity.loadTask and shown in a vertical list; an
                // empty or null list shows a toast and finishes the activity instead.
                if (activity.musicList != null && activity.musicList.size() > 0) {
                    activity.loadTask = new SongListAdapter(activity, activity.musicList);

                    activity.musicRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    activity.musicRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    activity.musicRecyclerView.setAdapter(activity.loadTask);
                    // The current song is loaded right away unless sourcePath is the string
                    // record.
                    if (!activity.sourcePath.equals("record")) {
                        SongEditActivity.loadSong(activity);
                    }
                } else {
                    Toast.makeText(activity, "No Music Found!", android.widget.Toast.LENGTH_LONG).show();
                    activity.finish();
                }
            }
        }
    }

    @Override
    public void onPreExecute() {
        // Mode 0 shows nothing; every other mode shows a dialog that onPostExecute dismisses.
        if (taskType != 0) {
            super.onPreExecute();
            progressDialog = new ProgressDialog(activity);
            ((ProgressDialog) progressDialog).setTitle("Please wait");
            ((ProgressDialog) progressDialog).setMessage("Loading music...");
            ((ProgressDialog) progressDialog).show();
        }
    }
}
