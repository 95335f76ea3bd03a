/*
 * Home screen that wires twelve menu tiles to one StartMenuClickListener each, told apart by an
 * integer code. On creation it reloads the device's video buckets through GlobalClass and
 * registers a back-press handler. openVideoPicker resets the shared selection and starts a video
 * chooser with request code 1. onActivityResult turns the result into a file path, keeps it in
 * selectedVideoPath and starts PrepareVideoTask. copyFile is a blocking file-to-file copy, and
 * each resume logs heap figures.
 */
package audio.video.mixer.video.editor;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.BackPressHandler;

import app.compat.ProgressCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import app.mixer.selection.ImageData;
import app.mixer.selection.MixerStorage;

import app.ui.StartMenuClickListener;
import app.ui.PrepareVideoTask;

public class StartAppActivity extends ProgressCallback {
    public LinearLayout cutTrimButton;
    public LinearLayout joiningButton;
    public LinearLayout reverseButton;
    public LinearLayout slowMotionButton;
    public LinearLayout fastSpeedButton;
    public LinearLayout compressButton;
    public LinearLayout changeMusicButton;
    public LinearLayout converterButton;
    public LinearLayout sideBySideButton;
    public LinearLayout creationButton;
    public LinearLayout shareButton;
    public LinearLayout rateButton;

    /**
     * Static, so it outlives this instance; overwritten by every successful pick and left null
     * when the path cannot be resolved.
     */
    public static String selectedVideoPath;

    public static String pendingPath;
    public static File cacheFile;

    /**
     * Clears GlobalClass.selectedVideos and currentSelection first, so nothing from an earlier run
     * survives the new pick. Request code 1 is the only one onActivityResult handles.
     */
    public static void openVideoPicker(StartAppActivity activity) {
        ArrayList<ImageData> arrayList = GlobalClass.selectedVideos;
        arrayList.clear();
        GlobalClass.instance.currentSelection = null;
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction("android.intent.action.PICK");
        activity.startActivityForResult(Intent.createChooser(intent, activity.getApplicationContext().getString(R.string.selectfrom)), 1);
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. Try-with-resources closes both streams
     * even when a read or write throws, and the IOException reaches the caller. FileOutputStream
     * creates or truncates the target.
     */
    public static void copyFile(File source, File target) throws IOException {
        try (InputStream inputStream = new FileInputStream(source); OutputStream outputStream = new FileOutputStream(target)) {
            byte[] buf = new byte[1024];
            while (true) {
                int read = inputStream.read(buf);
                if (read > 0) {
                    outputStream.write(buf, 0, read);
                } else {
                    return;
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == 1) {
            String[] strArr = {"_data"};
            // The activity manages this cursor's lifecycle, which is why it is not closed here.
            Cursor managedQuery = managedQuery(intent.getData(), strArr, null, null, null);
            // Only the first row's "_data" is read, and its path is stored statically before the
            // task starts. With no cursor, column, row or path there is nothing to copy, so the
            // pick is dropped with a message.
            selectedVideoPath = MixerStorage.dataPath(managedQuery);
            if (selectedVideoPath == null) {
                Toast.makeText(getApplicationContext(), "Error , Please try Again", Toast.LENGTH_SHORT).show();
                return;
            }
            new PrepareVideoTask(this, 0).execute();
        }
    }

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.main_activity_layout);

        cutTrimButton = (LinearLayout) findViewById(R.id.Cut_Trim_Video);
        joiningButton = (LinearLayout) findViewById(R.id.Video_Joining);

        reverseButton = (LinearLayout) findViewById(R.id.Reverse_Video_fast);
        slowMotionButton = (LinearLayout) findViewById(R.id.Slow_Motion_Video);
        fastSpeedButton = (LinearLayout) findViewById(R.id.Fast_Speed_Video);

        compressButton = (LinearLayout) findViewById(R.id.Compress_Your_Video);
        changeMusicButton = (LinearLayout) findViewById(R.id.Change_Video_Music);
        converterButton = (LinearLayout) findViewById(R.id.Video_Converter_Format);
        sideBySideButton = (LinearLayout) findViewById(R.id.Video_SidebySide);

        creationButton = (LinearLayout) findViewById(R.id.Your_Video_Creation);
        shareButton = (LinearLayout) findViewById(R.id.Share_this_App);
        rateButton = (LinearLayout) findViewById(R.id.Rate_this_App);


        // Runs the MediaStore query on the UI thread each time the activity is created.
        GlobalClass.instance.loadVideoBuckets();

        // Codes 3 to 11 go to the tools in this order: joining, reverse, slow motion, fast speed,
        // cut and trim, compress, change music, converter and side by side. Codes 0, 1 and 2 go to
        // creations, share and rate.
        joiningButton.setOnClickListener(new StartMenuClickListener(this, 3));
        reverseButton.setOnClickListener(new StartMenuClickListener(this, 4));
        slowMotionButton.setOnClickListener(new StartMenuClickListener(this, 5));

        fastSpeedButton.setOnClickListener(new StartMenuClickListener(this, 6));
        cutTrimButton.setOnClickListener(new StartMenuClickListener(this, 7));
        compressButton.setOnClickListener(new StartMenuClickListener(this, 8));
        changeMusicButton.setOnClickListener(new StartMenuClickListener(this, 9));
        converterButton.setOnClickListener(new StartMenuClickListener(this, 10));
        sideBySideButton.setOnClickListener(new StartMenuClickListener(this, 11));
        creationButton.setOnClickListener(new StartMenuClickListener(this, 0));

        shareButton.setOnClickListener(new StartMenuClickListener(this, 1));
        rateButton.setOnClickListener(new StartMenuClickListener(this, 2));

        try {
            // Any exception here, for example from an empty media-directory array or a refused
            // broadcast, is swallowed so the screen still opens.
            File file = new File(getExternalMediaDirs()[0].getAbsolutePath());
            sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse("file://" + file.getAbsolutePath())));
            Log.d("Your Video", "Path==" + file.getAbsolutePath());
        } catch (Exception ignored
        ) {
        }

        // Registered with this activity as lifecycle owner and enabled from the start.
        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this, true, 1));
    }

    @Override
    public final void onResume() {
        getApplicationContext();
        // Logs memory figures on every return to the home screen.
        GlobalClass.logMemoryUsage();
        GlobalClass.logHeapStats();
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    @Override
    public final View onCreateView(View view, String str, Context context, AttributeSet attrs) {
        return super.onCreateView(view, str, context, attrs);
    }

    @Override
    public final View onCreateView(String str, Context context, AttributeSet attrs) {
        return super.onCreateView(str, context, attrs);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }
}
