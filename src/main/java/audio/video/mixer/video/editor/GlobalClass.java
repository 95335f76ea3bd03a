/*
 * Application object that holds app-wide state: a static instance set in onCreate, static lists
 * for the current video selection, and a map of the device's videos grouped by MediaStore bucket.
 * loadVideoBuckets rebuilds that map and the bucket id list from a MediaStore query. It must run
 * after onCreate has set instance, since the activities call it through GlobalClass.instance.
 * isNetworkAvailable gates ad setup, two logging helpers report Java and native heap figures in
 * megabytes, and the first launch time is stored in shared preferences.
 */
package audio.video.mixer.video.editor;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Debug;
import android.provider.MediaStore;
import android.util.Log;

import base.AppInitializer;
import base.BaseApplication;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import prefs.PreferenceHelper;

import app.mixer.selection.ImageData;
import app.mixer.selection.MediaInfo;

public class GlobalClass extends BaseApplication {
    public static final String payload;
    public static final int TARGET_WIDTH;
    public static final int TARGET_HEIGHT;
    public static final String signatureSalt;
    public static final String shareMessage;
    public final ArrayList<Object> collectedItems = new ArrayList<>();
    public float playbackSpeed;
    /**
     * Static and replaced with a new map by every loadVideoBuckets call; each list keeps the
     * newest-first order of the query.
     */
    public static HashMap<String, ArrayList<ImageData>> videosByBucket;
    /**
     * Bucket ids in order of first appearance, so a bucket holding newer videos comes earlier.
     * There are no duplicates, since contains is checked before add.
     */
    public ArrayList<String> bucketIds;
    /**
     * Starts as "" and becomes the bucket of the newest row, even if that row is a GIF, because it
     * is read before the filter. An empty query leaves it unchanged.
     */
    public String selectedBucketId;
    /**
     * Shared video selection; openVideoPicker clears it and removeSelectedAt takes items out.
     */
    public static final ArrayList<ImageData> selectedVideos;
    public static int screenWidth;
    public MediaInfo currentSelection;
    public boolean loaded;
    public int smallestSize;
    public final float scaleLimit;
    public static ArrayList<Object> sharedItems = new ArrayList<>();
    public static int sharedIndex = 0;

    static {
        shareMessage = "Download this Audio Video Mixer App to Fastest way to Convert Your Video.";
        payload = "lRm6jF87EJs1Ykb5Z1Cx2Va8kp19r3RGltmDBvn6ZyK2h/NdX3TdpAO+1+f60amBHo7ae6P2wuWoFK+GsSliqw==";
        selectedVideos = new ArrayList<>();
        TARGET_WIDTH = 480;
        TARGET_HEIGHT = 854;
        signatureSalt = "dontcopymycodeuseown";
    }

    /**
     * Null until onCreate runs; code in the activities dereferences it directly.
     */
    public static GlobalClass instance;
    public static String lastPath;
    /** The copied clips of video joining, in the order they are joined. */
    public static final ArrayList<String> selectedItems = new ArrayList<>();
    /** Which tool the home screen's video picker opens: 0 reverse to 6 format converter. */
    public static int pickCount;

    public GlobalClass() {
        new ArrayList<>();
        this.loaded = false;
        this.smallestSize = Integer.MAX_VALUE;
        this.scaleLimit = 8.0f;
        this.playbackSpeed = 2.0f;
        this.selectedBucketId = "";
    }

    /**
     * On API 23 and later a missing active network gives null capabilities and so false, and a
     * network counts only once it has the VALIDATED capability. Older releases accept a network
     * that is still connecting.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean retVal = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network activeNetwork = cm.getActiveNetwork();
            NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(activeNetwork);
            if (networkCapabilities != null) {
                if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                    return true;
                }
            }
        } else {
            NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                return true;
            }
        }
        return retVal;
    }

    public static void logMemoryUsage() {
        // Java heap still obtainable is max minus used, where used is total minus free: with max
        // 256 MB, total 100 MB and free 20 MB, used is 80 MB and 176 MB remain.
        long javaHeapAvailable = (long) (Runtime.getRuntime().maxMemory() - (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()));
        // Native allocation is subtracted from that figure; with 50 MB native in the example
        // above, the logged value is 126.
        long freeBytes = (long) (javaHeapAvailable - Debug.getNativeHeapAllocatedSize());
        double freeBytesValue = (double) freeBytes;
        Log.e("TAG", "free memory own method = " + (freeBytesValue / 1048576.0d));
    }

    public static void logHeapStats() {
        // The three native figures are allocated bytes, total native heap size and free native
        // bytes, each converted to megabytes by dividing by 1024 squared.
        double nativeHeapSize = ((double) Debug.getNativeHeapAllocatedSize()) / (1024.0d * 1024.0d);
        double nativeHeapFreeSize = ((double) Debug.getNativeHeapSize()) / (1024.0d * 1024.0d);
        double nativeHeapFreeSize2 = ((double) Debug.getNativeHeapFreeSize()) / (1024.0d * 1024.0d);
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setMinimumFractionDigits(2);
        Log.d("tag", "debug. =================================");
        Log.d("tag", "debug.heap native: allocated " + decimalFormat.format(Double.valueOf(nativeHeapSize)) + "MB of " + decimalFormat.format(Double.valueOf(nativeHeapFreeSize)) + "MB (" + decimalFormat.format(Double.valueOf(nativeHeapFreeSize2)) + "MB free)");
        // The Runtime values are divided as longs before the double conversion, so fractions are
        // dropped first: 1.5 MB is logged as 1.00.
        Log.d("tag", "debug.memory: allocated: " + decimalFormat.format(Double.valueOf((double) (Runtime.getRuntime().totalMemory() / 1048576))) + "MB of " + decimalFormat.format(Double.valueOf((double) (Runtime.getRuntime().maxMemory() / 1048576))) + "MB (" + decimalFormat.format(Double.valueOf((double) (Runtime.getRuntime().freeMemory() / 1048576))) + "MB free)");
    }

    public static void removeSelectedAt(int index) {
        // An index at or past the end is ignored, while a negative index throws. The removed
        // item's imageCount drops by one.
        if (index < selectedVideos.size()) {
            selectedVideos.remove(index).imageCount -= 1;
        }
    }

    // Groups the device's videos by bucket, skipping GIFs
    public final void loadVideoBuckets() {
        // Both containers are replaced rather than cleared, so references taken before this call
        // keep the old contents.
        this.bucketIds = new ArrayList<>();
        videosByBucket = new HashMap<>();
        String[] projection = {"_data", "_id", "bucket_display_name", "bucket_id", "datetaken"};
        // Rows come newest first by date taken, which sets both the bucket order and the order
        // inside each bucket.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, "datetaken DESC");
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex("bucket_display_name");
            int columnIndex2 = cursor.getColumnIndex("bucket_id");
            this.selectedBucketId = cursor.getString(columnIndex2);
            while (true) {
                ImageData video = new ImageData();
                video.imagePath = cursor.getString(cursor.getColumnIndex("_data"));
                // The suffix test is case-sensitive, so a path ending in ".GIF" is kept.
                if (!video.imagePath.endsWith(".gif")) {
                    String bucketName = cursor.getString(columnIndex);
                    String bucketId = cursor.getString(columnIndex2);
                    if (!this.bucketIds.contains(bucketId)) {
                        this.bucketIds.add(bucketId);
                    }
                    // Fetch-or-create, then put back: for rows A1, B1, A2 the result is bucketIds
                    // [A, B], with A mapped to [A1, A2] and B to [B1].
                    ArrayList<ImageData> existing = videosByBucket.get(bucketId);
                    ArrayList<ImageData> bucketVideos = existing == null ? new ArrayList<>() : existing;
                    video.folderName = bucketName;
                    bucketVideos.add(video);
                    videosByBucket.put(bucketId, bucketVideos);
                }
                // Closes the cursor and returns after the last row; a query with no rows skips the
                // loop and is closed below.
                if (!cursor.moveToNext()) {
                    cursor.close();
                    return;
                }
            }
        }
        cursor.close();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        getApplicationContext();
        // Set before AppInitializer.init, so anything started from there can reach the instance.
        instance = this;
        SharedPreferences preferences = PreferenceHelper.getPreferences(getApplicationContext());
        // The first launch time in epoch milliseconds is written once; later launches find the key
        // and leave it unchanged.
        if (!preferences.contains("FIRST_LAUNCH")) {
            preferences.edit().putLong("FIRST_LAUNCH", new Date().getTime()).apply();
        }
        AppInitializer.init(this);
    }
}
