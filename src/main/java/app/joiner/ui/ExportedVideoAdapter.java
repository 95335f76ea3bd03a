/*
 * RecyclerView adapter that lists exported videos, each row showing a frame thumbnail, formatted
 * duration, title, file modification time and a toolbar menu. items holds VideoItem objects, and
 * both it and context must be set before the list is shown. viewMode is read by
 * onCreateViewHolder, but every value inflates the same layout. For each bound row, getVideoUri
 * looks up or registers the file in MediaStore so Glide can load the thumbnail from a content Uri.
 * Row clicks go to a ClickRouter with code 1 and menu clicks to a MediaHolder built with code 17.
 */
package app.joiner.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import audio.video.mixer.video.editor.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.editor.workers.ClickRouter;
import app.media.MediaHolder;
import app.mixer.selection.MixerStorage;
import app.mixer.selection.VideoItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.AndroidResourceSignature;

public final class ExportedVideoAdapter extends RecyclerView.Adapter {
    /**
     * Raw list of VideoItem entries; DeleteClickListener removes from it directly, so getItemCount
     * always reads its live size.
     */
    public ArrayList items;
    public Context context;
    public int viewMode;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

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
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ExportedVideoHolder vh = (ExportedVideoHolder) holder;

        vh.durationText.setText(MixerStorage.formatDuration(((VideoItem) items.get(position)).durationMs));
        String videoPath = ((VideoItem) items.get(position)).path;


        File videoFile = new File(videoPath);

        Context context = this.context;
        Uri filePath = getVideoUri(context, videoFile);


        RequestOptions requestOptions = new RequestOptions();
        // Glide's frame() takes microseconds, so 3000000 requests the frame at 3 seconds; override
        // then scales the bitmap to 640x360.
        requestOptions = requestOptions.frame(3000000L);

        requestOptions = requestOptions.override(640, 360);


        RequestManager requestManager = Glide.with(context);
        RequestBuilder<Bitmap> bitmapRequest = requestManager.asBitmap();
        RequestBuilder<Bitmap> request = bitmapRequest.load(filePath);
        // resource uris are keyed by app version and night mode
        if (filePath != null && "android.resource".equals(filePath.getScheme())) {
            Context requestContext = context;
            RequestBuilder<Bitmap> themedRequest = request.theme(requestContext.getTheme());
            request = themedRequest.signature(AndroidResourceSignature.obtain(requestContext));
        }
        // filePath is null when the file is neither indexed nor present; Glide treats a null model
        // as a failed load.
        request.apply(requestOptions).into(vh.thumbView);

        String title = ((VideoItem) items.get(position)).title;
        vh.titleText.setText(title);

        videoPath = ((VideoItem) items.get(position)).path;

        // lastModified returns 0 for a missing file, which formats as the epoch in the device time
        // zone.
        long modifiesAt = new File(videoPath).lastModified();

        Date date = new Date(modifiesAt);

// format of the date
        SimpleDateFormat jdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String java_date = jdf.format(date);
        vh.dateText.setText(java_date);

        // The listeners are rebuilt on every bind so they carry this row's current position.
        ClickRouter clickListener = new ClickRouter(this, position, 1);
        vh.clickArea.setOnClickListener(clickListener);

        VideoItem item = (VideoItem) items.get(position);
        MediaHolder popupHolder = new MediaHolder(this, item, 17);
        Toolbar toolbar = vh.toolbar;
        Menu rmenu = toolbar.getMenu();
        // Clearing before inflateMenu stops a recycled row from collecting duplicate menu entries.
        rmenu.clear();


        toolbar.inflateMenu(R.menu.home_item_exported_video_local_menu);

        toolbar.setOnMenuItemClickListener(popupHolder);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Every viewMode reaches default, so one layout and holder type serve all rows.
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
