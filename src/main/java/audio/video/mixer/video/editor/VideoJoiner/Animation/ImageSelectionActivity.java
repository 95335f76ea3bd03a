package audio.video.mixer.video.editor.VideoJoiner.Animation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.io.IOException;

import app.compat.ClickHandler;
import app.compat.ProgressCallback;
import app.editor.workers.MusicCopyTask;
import app.media.dispatch.EventDispatcher;
import app.mixer.selection.FolderAdapter;
import app.mixer.selection.FolderImagesAdapter;
import app.mixer.selection.SelectedImagesAdapter;
import audio.video.mixer.video.editor.GlobalClass;
import audio.video.mixer.video.editor.R;
import audio.video.mixer.video.editor.StartAppActivity;

/**
 * Video joining, first step: the device's video folders, the videos of the chosen folder and the
 * tray of chosen videos (at most five). Done copies the chosen videos (MusicCopyTask), which then
 * opens ImageEditActivity to arrange them.
 */
public class ImageSelectionActivity extends ProgressCallback {
    public static String TAG = "ImageSelectionActivity";
    // The copy step's current source, target folder and target name (MusicCopyTask).
    public static String sourcePath;
    public static File outputFolder;
    public static String fileName;

    public GlobalClass app;
    public TextView countText;
    public FolderAdapter folderAdapter;
    public FolderImagesAdapter imagesAdapter;
    // The tray of chosen videos.
    public SelectedImagesAdapter adapter;
    // Set when more videos are added from the preview; removal is then limited.
    public boolean isEditMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.joiner_activity_image_selection);
        getSupportActionBar().setTitle(R.string.joiner_select_videos);
        app = GlobalClass.instance;
        isEditMode = getIntent().hasExtra("extra_from_preview");
        LayoutInflater inflater = LayoutInflater.from(this);
        RequestManager requestManager = Glide.with(this);
        countText = findViewById(R.id.tvImageCount);

        folderAdapter = new FolderAdapter();
        folderAdapter.app = app;
        folderAdapter.paths = app.bucketIds;
        folderAdapter.inflater = inflater;
        folderAdapter.requestManager = requestManager;
        imagesAdapter = new FolderImagesAdapter();
        imagesAdapter.app = app;
        imagesAdapter.inflater = inflater;
        imagesAdapter.requestManager = requestManager;
        adapter = new SelectedImagesAdapter();
        adapter.app = app;
        adapter.activity = this;
        adapter.inflater = inflater;
        adapter.requestManager = requestManager;

        // A new folder shows its videos; a pick updates the count and the tray; a removal from
        // the tray updates the count and the folder's pick counts.
        folderAdapter.listener = () -> imagesAdapter.notifyDataSetChanged();
        imagesAdapter.listener = new EventDispatcher(19, this);
        adapter.listener = () -> {
            countText.setText(String.valueOf(GlobalClass.selectedVideos.size()));
            imagesAdapter.notifyDataSetChanged();
        };

        RecyclerView folders = findViewById(R.id.rvAlbum);
        folders.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        folders.setAdapter(folderAdapter);
        RecyclerView videos = findViewById(R.id.rvImageAlbum);
        videos.setLayoutManager(new GridLayoutManager(this, 3));
        videos.setAdapter(imagesAdapter);
        RecyclerView tray = findViewById(R.id.rvSelectedImagesList);
        tray.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        tray.setAdapter(adapter);

        countText.setText(String.valueOf(GlobalClass.selectedVideos.size()));
        findViewById(R.id.btnDone).setOnClickListener(new ClickHandler(10, this));
    }

    /**
     * Done: the chosen videos are copied into the work folder and arranged next.
     */
    public void onSelectionClick() {
        GlobalClass.selectedItems.clear();
        new MusicCopyTask(this, this).execute();
    }

    public static void copyFile(File source, File target) throws IOException {
        StartAppActivity.copyFile(source, target);
    }
}
