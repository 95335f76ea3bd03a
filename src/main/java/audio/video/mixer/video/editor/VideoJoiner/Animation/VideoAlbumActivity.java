/*
 * Lists the videos in the media store whose path contains the app's movies folder, newest first,
 * as a one-column grid with an empty view. onCreate sends a media-mounted broadcast for that
 * folder, queries the store and keeps only entries whose file still exists. The title survives
 * recreation through the saved state, and back opens StartAppActivity in a cleared task.
 */
package audio.video.mixer.video.editor.VideoJoiner.Animation;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import audio.video.mixer.video.editor.R;
import audio.video.mixer.video.editor.StartAppActivity;
import audio.video.mixer.video.editor.VideoJoiner.MergerVideo.EmptyRecyclerView;

import app.compat.ClickHandler;
import app.compat.ProgressCallback;

import app.joiner.ui.ExportedVideoAdapter;
import app.joiner.ui.GridSpacingDecoration;

import app.mixer.selection.MixerStorage;
import app.mixer.selection.VideoItem;

import java.io.File;
import java.util.ArrayList;

public class VideoAlbumActivity extends ProgressCallback {
    public EmptyRecyclerView videoRecyclerView;
    public ArrayList videoList;

    public final void onCreate(Bundle savedInstanceState) {
        try {

            // Broadcast before the query; a failure is only logged and the listing goes on.
            Uri uri = Uri.fromFile(MixerStorage.moviesDir);
            this.sendBroadcast(new Intent(
                    "android.intent.action.MEDIA_MOUNTED", uri));
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.joiner_activity_video_album);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(false);
        }
        // A restored activity reuses the title stored by onSaveInstanceState; a fresh one shows a
        // fixed title.
        if (savedInstanceState == null) {
            String mTheTitle = "My Created Video";
            if (this.getSupportActionBar() != null) {
                this.getSupportActionBar().setTitle(mTheTitle);
            }
        } else {
            String mTheTitle = (String) savedInstanceState.getCharSequence("actionBarTitle");
            if (this.getSupportActionBar() != null) {
                this.getSupportActionBar().setTitle(mTheTitle);
            }
        }
        
        this.videoRecyclerView = (EmptyRecyclerView) this.findViewById(R.id.rvVideoAlbum);
        this.videoList = new ArrayList();
        String[] projection = new String[]{"_data", "_id", "bucket_display_name", "duration", "title", "datetaken", "_display_name"};
        // The LIKE pattern wraps the folder path in wildcards, so any path containing it matches,
        // subfolders included; rows come newest first by date taken.
        Cursor cursor = this.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, "_data like ?", new String[]{"%" + MixerStorage.moviesDir.getAbsolutePath() + "%"}, "datetaken DESC");
        // An empty result skips the loop and leaves the list empty, so the empty view shows.
        if (cursor.moveToFirst()) {
            int durationCol = cursor.getColumnIndex("duration");
            int pathCol = cursor.getColumnIndex("_data");
            int titleCol = cursor.getColumnIndex("title");
            int dateCol = cursor.getColumnIndex("datetaken");

            do {
                VideoItem ng = new VideoItem();
                ng.durationMs = cursor.getLong(durationCol);
                ng.path = cursor.getString(pathCol);
                ng.title = cursor.getString(titleCol);
                cursor.getLong(dateCol);
                String path = ng.path;
                File f = new File(path);
                // Store rows can outlive their files, so only paths that still exist are listed.
                if (f.exists()) {
                    this.videoList.add(ng);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        this.getSupportActionBar().show();
        this.getApplicationContext();
        // A grid with one column, spaced by the spacing dimension.
        this.videoRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        this.videoRecyclerView.setEmptyView(this.findViewById(R.id.list_empty));
        this.videoRecyclerView.setItemAnimator(new DefaultItemAnimator());
        GridSpacingDecoration spacingDecoration = new GridSpacingDecoration();
        spacingDecoration.spacing = this.getResources().getDimensionPixelSize(R.dimen.spacing);
        this.videoRecyclerView.addItemDecoration(spacingDecoration);


        // The adapter is given this activity's list itself.
        ExportedVideoAdapter adapter = new ExportedVideoAdapter();
        adapter.items = videoList;
        adapter.context = this;
        videoRecyclerView.setAdapter(adapter);
        // The empty view is clickable and handled by ClickHandler.
        findViewById(R.id.list_empty).setOnClickListener(new ClickHandler(11, this));
        return;
    }

    public final View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    public final View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    public final void onSaveInstanceState(Bundle savedInstanceState) {
        if (this.getSupportActionBar() != null) {
            savedInstanceState.putCharSequence("actionBarTitle", (String) this.getSupportActionBar().getTitle());
        } else {
            savedInstanceState.putCharSequence("actionBarTitle", this.getString(R.string.app_name));
        }

        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Back starts StartAppActivity with new-task and clear-task flags and then finishes this
     * activity.
     */
    public final void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, StartAppActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.startActivity(intent);
        this.finish();
    }

    /**
     * Home is consumed and does nothing; other items go to the default handling.
     */
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
