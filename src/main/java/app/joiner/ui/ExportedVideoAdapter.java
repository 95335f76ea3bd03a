package app.joiner.ui;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import audio.video.mixer.video.editor.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import app.editor.workers.ClickRouter;
import app.media.MediaHolder;
import app.mixer.selection.MixerStorage;
import app.mixer.selection.VideoItem;

import o1.j0_2;
import o1.j1_2;

import o3.f0_2;

public final class ExportedVideoAdapter extends j0_2 {
    public ArrayList items;
    public Context context;
    public int viewMode;

    @Override
    public final int a() {
        return this.items.size();
    }

    /**
     * Looks up a MediaStore row by matching _data to the absolute path. If none is found and the
     * file exists, a row is inserted. Returns null when neither happens.
     */
    public static Uri getVideoUri(Context ctx, File file) {
        String filePath = file.getAbsolutePath();
        Cursor cursor = ctx.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{filePath}, (String) null);
        Uri uri_ = null;
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            Uri baseUri = Uri.parse("content://media/external/video/media");
            Uri uri = Uri.withAppendedPath(baseUri, "" + id);
            uri_ = uri;
        } else if (file.exists()) {
            ContentValues values = new ContentValues();
            values.put("_data", filePath);
            Uri uri = ctx.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            uri_ = uri;
        }

        if (cursor != null) {
            cursor.close();
        }

        return uri_;
    }

    @Override
    public final void e(j1_2 holder, int position) {

        ExportedVideoHolder vh = (ExportedVideoHolder) holder;

        vh.durationText.setText(MixerStorage.formatDuration(((VideoItem) items.get(position)).duration));
        String videoPath = ((VideoItem) items.get(position)).path;


        File videoFile = new File(videoPath);

        Context context = this.context;
        // The lookup, and possibly an insert, runs on every bind.
        Uri filePath = getVideoUri(context, videoFile);


        t3.e_2 requestOptions = new t3.e_2();
        requestOptions = (t3.e_2) requestOptions.l(f0_2.d, 3000000L);

        requestOptions = (t3.e_2) requestOptions.g(640, 360);


        com.bumptech.glide.p_2 requestManager = com.bumptech.glide.b_2.b(context).c(context);
        com.bumptech.glide.n_2 bitmapRequest = new com.bumptech.glide.n_2(requestManager.l, requestManager, Bitmap.class, requestManager.m).t(com.bumptech.glide.p_2.v);
        com.bumptech.glide.n_2 request = bitmapRequest.y(filePath);
        // resource uris are keyed by app version and night mode
        if (filePath != null && "android.resource".equals(filePath.getScheme())) {
            Context requestContext = bitmapRequest.L;
            t3.a_2 themedRequest = (com.bumptech.glide.n_2) request.o(requestContext.getTheme());
            ConcurrentHashMap versionKeys = w3.b_2.a;
            String packageName = requestContext.getPackageName();
            f3.j_2 versionKey = (f3.j_2) versionKeys.get(packageName);
            // Keys are cached per package. putIfAbsent keeps whichever key was stored first, so
            // concurrent binds share one key.
            if (versionKey == null) {
                PackageInfo packageInfo;
                try {
                    packageInfo = requestContext.getPackageManager().getPackageInfo(requestContext.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("AppVersionSignature", "Cannot resolve info for" + requestContext.getPackageName(), e);
                    packageInfo = null;
                }
                // Without package info a random UUID is used. It stays cached, so it is stable
                // until the map is dropped.
                String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
                w3.d_2 newKey = new w3.d_2(version);
                versionKey = (f3.j_2) versionKeys.putIfAbsent(packageName, newKey);
                if (versionKey == null) {
                    versionKey = newKey;
                }
            }
            // 0x30 is the night-mode mask of uiMode, so light and dark themes get different keys.
            int nightMode = requestContext.getResources().getConfiguration().uiMode & 0x30;
            request = (com.bumptech.glide.n_2) themedRequest.m(new w3.a_2(nightMode, versionKey));
        }
        request.t(requestOptions).w(vh.thumbView);

        String title = ((VideoItem) items.get(position)).title;
        vh.titleText.setText(title);

        videoPath = ((VideoItem) items.get(position)).path;

        // lastModified returns 0 for a missing file, so the date then shows the epoch in the local
        // time zone.
        long modifiesAt = new File(videoPath).lastModified();

        Date date = new Date(modifiesAt);

// format of the date
        SimpleDateFormat jdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        // hh is a 12-hour hour with no AM/PM marker, so 14:05 shows as 02:05.
        String java_date = jdf.format(date);
        vh.dateText.setText(java_date);

        ClickRouter clickListener = new ClickRouter(this, position, 1);
        vh.clickArea.setOnClickListener(clickListener);

        VideoItem item = (VideoItem) items.get(position);
        MediaHolder popupHolder = new MediaHolder(this, item, 17);
        Toolbar toolbar = vh.toolbar;
        Menu rmenu = toolbar.getMenu();
        // Clearing first lets a recycled row start each bind from an empty menu.
        rmenu.clear();


        toolbar.n(R.menu.home_item_exported_video_local_menu);

        toolbar.setOnMenuItemClickListener(popupHolder);
    }

    @Override
    public final j1_2 f(RecyclerView parent, int viewType) {
        View view = null;
        LayoutInflater inflater = LayoutInflater.from(this.context);
        switch (this.viewMode) {
            default:
                view = inflater.inflate(R.layout.joiner_list_item_published_video, parent, false);

                ExportedVideoHolder vh = new ExportedVideoHolder(view);

                vh.clickArea = view.findViewById(R.id.list_item_video_clicker);
                vh.thumbView = view.findViewById(R.id.list_item_video_thumb);
                vh.durationText = view.findViewById(R.id.list_item_video_duration);
                vh.titleText = view.findViewById(R.id.list_item_video_title);
                vh.dateText = view.findViewById(R.id.list_item_video_date);
                vh.toolbar = view.findViewById(R.id.list_item_video_toolbar);
                return vh;
        }

    }

}
