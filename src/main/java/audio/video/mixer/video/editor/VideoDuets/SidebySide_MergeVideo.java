/*
 * Screen for choosing two videos to place side by side. onActivityResult sends request codes 1 and
 * 2 to the matching pick handler. Each handler resolves the picked content Uri to a file path,
 * shows a thumbnail topped with a play icon and starts a PrepareVideoTask. The second thumbnail is
 * enabled only after the first pick, and the merge button only after the second. The paths and the
 * secondPicked flag are static, so they are shared beyond this instance.
 */
package audio.video.mixer.video.editor.VideoDuets;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.airbnb.lottie.LottieAnimationView;

import app.compat.ProgressCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import audio.video.mixer.video.editor.R;

import app.ui.PrepareVideoTask;

import clicks.ClickListener;

import app.mixer.selection.MixerStorage;

public class SidebySide_MergeVideo extends ProgressCallback {

    public static String firstVideoPath;
    public static String mergedVideoPath;
    public static String secondVideoPath;
    public static String tempVideoPath;
    public static File cacheDir;
    /**
     * FALSE after the first pick, and TRUE from the start of the second pick even if that pick
     * then fails.
     */
    public static Boolean secondPicked = Boolean.FALSE;

    public File mergeDir;
    public File tempDir;
    public File firstVideoFile;
    public File secondVideoFile;
    public LottieAnimationView loaderView;
    public RelativeLayout progressLayout;
    public ImageView firstThumb;
    public ImageView secondThumb;
    public AppCompatButton mergeButton;
    public Uri firstVideoUri;
    public Uri secondVideoUri;


    /**
     * Reads one frame from the file and returns its width when the second argument equals "width",
     * otherwise its height. Any failure is caught and gives 0, including a file with no frame,
     * where the null bitmap throws. The retriever is released and the stream closed in every case,
     * but an IOException from closing the stream is not caught.
     */
    public static int getVideoDimension(final File videoFile, String width) throws IOException {
        FileInputStream inputStream = null;
        MediaMetadataRetriever retriever = null;

        int videoHeight = 0;
        int videoWidth = 0;

        try {

            retriever = new MediaMetadataRetriever();
            inputStream = new FileInputStream(videoFile.getAbsolutePath());
            retriever.setDataSource(inputStream.getFD());

            Bitmap bitmap = retriever.getFrameAtTime();

            if (width.equals("width")) {
                videoWidth = bitmap.getWidth();
                return videoWidth;
            }
            videoHeight = bitmap.getHeight();
            return videoHeight;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            if (retriever != null) {
                retriever.release();
            }
            if (inputStream != null) {
                inputStream.close();
            }
        }

        return 0;
    }

    /**
     * The result has the base bitmap's size. The overlay is stretched to the same bounds and drawn
     * at alpha 250 of 255, so it is nearly opaque. With no base (a video the device makes no
     * thumbnail of) the overlay alone is returned.
     */
    public static Bitmap overlayBitmaps(Bitmap bitmap, Bitmap overlay) {
        if (bitmap == null) {
            return overlay;
        }

        // ARGB_8888 keeps an alpha channel, so the nearly opaque overlay blends over the base.
        Bitmap bmOverlay = Bitmap.createBitmap
                (bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Drawable[] layers = new Drawable[2];
        layers[0] = new BitmapDrawable(bitmap);
        layers[1] = new BitmapDrawable(overlay);
        layers[1].setAlpha(250);


        LayerDrawable layerDrawable = new LayerDrawable(layers);
        Canvas canvas = new Canvas(bmOverlay);
        layerDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        layerDrawable.draw(canvas);

        return bmOverlay;

    }

    /**
     * Returns the DATA column of the first row. The cursor is managed by the activity through
     * managedQuery. With no cursor, DATA column, row or path it throws an IOException, which the
     * pick drops.
     */
    public final String getRealPathFromUri(Uri contentUri) throws IOException {
        String[] proj = {MediaStore.Video.Media.DATA};
        @SuppressWarnings("deprecation")
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        String path = MixerStorage.dataPath(cursor);
        if (path == null) {
            throw new IOException("No file path for " + contentUri);
        }
        return path;
    }

    /**
     * Copies in 1024-byte chunks until read reports the end. FileOutputStream replaces any
     * existing dst, and try-with-resources closes both streams even when a read or write throws.
     */
    public static void copyFile(File src, File dst) throws IOException {
        try (InputStream in = new FileInputStream(src)) {
            try (OutputStream out = new FileOutputStream(dst)) {
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
        }
    }

    /**
     * Handles request code 1. If the path cannot be resolved, the IOException leaves before the
     * thumbnail, button and task change, though firstVideoUri and secondPicked are already
     * updated.
     */
    public final void onFirstVideoPicked(Intent imageReturnedIntent) throws IOException {
        firstVideoUri = imageReturnedIntent.getData();
        secondPicked = Boolean.FALSE;
        firstVideoPath = getRealPathFromUri(firstVideoUri);

        // The path is resolved a second time for the thumbnail. If the device makes no thumbnail,
        // overlayBitmaps returns the play icon alone.
        firstThumb.setImageBitmap(overlayBitmaps(ThumbnailUtils.createVideoThumbnail(
                getRealPathFromUri(firstVideoUri),
                MediaStore.Video.Thumbnails.MINI_KIND),
                BitmapFactory.decodeResource(this.getResources(), R.drawable.play)));
        secondThumb.setEnabled(true);

        Toast.makeText(getApplicationContext(), getResources().getString(R.string.addsecond), Toast.LENGTH_SHORT).show();
        new PrepareVideoTask(this,1).execute();

    }

    /**
     * Handles request code 2. Like the first pick, it writes the resolved path to firstVideoPath.
     * secondPicked, set before anything can fail, is what differs between the two.
     */
    public final void onSecondVideoPicked(Intent imageReturnedIntent) throws IOException {
        secondPicked = Boolean.TRUE;

        secondVideoUri = imageReturnedIntent.getData();
        firstVideoPath = getRealPathFromUri(secondVideoUri);
        secondThumb.setImageBitmap(overlayBitmaps(ThumbnailUtils.createVideoThumbnail(
                getRealPathFromUri(secondVideoUri),
                MediaStore.Video.Thumbnails.MINI_KIND),
                BitmapFactory.decodeResource(this.getResources(), R.drawable.play)));
        // Both videos are now chosen, so merging is allowed.
        mergeButton.setEnabled(true);
        new PrepareVideoTask(this,1).execute();


    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // Cancelled picks and other request codes change nothing. A failed path lookup is only
        // logged, which leaves the thumbnails and buttons as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    try {
                        onFirstVideoPicked(imageReturnedIntent);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        onSecondVideoPicked(imageReturnedIntent);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sidebyside_mergevideo);
        firstThumb = findViewById(R.id.videoimage);
        secondThumb = findViewById(R.id.videoimage1);
        mergeButton = findViewById(R.id.mergevideo);
        // Merging stays off until the second pick enables it.
        mergeButton.setEnabled(false);
        // The second video can be picked only after the first (onFirstVideoPicked enables it).
        secondThumb.setEnabled(false);
        LinearLayout relativeLayout = findViewById(R.id.ll1);
        LinearLayout relativeLayout1 = findViewById(R.id.ll2);
        Typeface font = Typeface.createFromAsset(getAssets(), "montserrat.ttf");
        mergeButton.setTypeface(font, Typeface.NORMAL);
        // Merged output goes under the movies folder and intermediate files under the temp folder
        // of MixerStorage.
        mergeDir = new File(MixerStorage.moviesDir, "/Video_Merge");
        loaderView = findViewById(R.id.download_loader_view_album);
        progressLayout = findViewById(R.id.lin_progressview);
        progressLayout.setVisibility(View.GONE);
        // If either folder cannot be created, the screen shows a message and returns before the
        // listeners are attached, so the thumbnails and merge button get no click handlers.
        if (!mergeDir.exists()) {
            if (!mergeDir.mkdirs()) {
                Log.d("", "Can't create directory to save image.");
                Toast.makeText(getApplicationContext(), "Can't create directory to save image.", Toast.LENGTH_LONG).show();
                return;
            }
        }
        tempDir = new File(MixerStorage.tempDir, "/Temp_Video");
        if (!tempDir.exists()) {
            if (!tempDir.mkdirs()) {
                Log.d("", "Can't create directory to save image.");
                Toast.makeText(getApplicationContext(), "Can't create directory to save image.", Toast.LENGTH_LONG).show();
                return;
            }
        }

        // Each ClickListener gets this activity and an index: 0 and 1 for the two thumbnails, 2
        // for the merge button.
        firstThumb.setOnClickListener(new ClickListener(this,0));
        secondThumb.setOnClickListener(new ClickListener(this,1));
        mergeButton.setOnClickListener(new ClickListener(this,2));

    }

}
