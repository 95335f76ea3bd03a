/*
 * Lists the device's videos from the media store in a grid that has 3 columns in portrait and 5 in
 * landscape. onStart creates a fresh handler and a media observer on that handler, registers the
 * observer for the external video URI, and starts loadVideos. The worker thread builds the list
 * off the main thread, stores it in the static videoList and reports progress to the handler
 * through integer message codes. onStop reverses this: it joins the worker, unregisters the
 * observer and drops any queued messages, so no result arrives while the screen is stopped.
 */
package audio.video.mixer.video.editor.VideoReverse.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import audio.video.mixer.video.editor.R;

import core.ListLoadHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import observer.MediaObserver;

import app.reverse.adapter.ReverseListHolder;
import app.reverse.model.ReverseItem;

public class Reverse_MyVideoActivity extends Reverse_PermissionActivity {

	/**
	 * Replaced as a whole only after a scan finishes, so a reader never sees a half-built list;
	 * onDestroy sets it back to null.
	 */
	public static ArrayList videoList;

	public ProgressBar progressBar;
	public ListLoadHandler handler;
	public MediaObserver observer;
	public GridView gridView;
	public ProgressDialog progressDialog;
	public TextView errorView;
	public Thread worker;
	public ReverseListHolder adapter;
	public static String selectedPath, outputName;
	/**
	 * Index 2, the file path column, is the only one loadVideos reads.
	 */
	public final String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA};


	/**
	 * Copies in 1 KB chunks and overwrites dst from the start. Both streams are closed by
	 * try-with-resources even when a read or write throws. A failure partway leaves a partial dst.
	 */
	public static void copyFile(File src, File dst) throws IOException {
		try (InputStream in = new FileInputStream(src)) {
			try (OutputStream out = new FileOutputStream(dst)) {
				byte[] buf = new byte[1024];
				int len;
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
			}
		}
	}

	public static File cacheDir;

	/**
	 * Width example: a 1080 px portrait screen gives 1080 / 3 = 360 px per column. Before the
	 * first load the adapter is null and only the column count changes. gridView must already be
	 * set by onCreate.
	 */
	public final void updateColumns(int orientation) {
		WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);

		if (adapter != null) {
			adapter.columnWidth = orientation == Configuration.ORIENTATION_PORTRAIT
					? (displayMetrics.widthPixels / 3)
					: (displayMetrics.widthPixels / 5);
		}

		gridView.setNumColumns(orientation == Configuration.ORIENTATION_PORTRAIT ? 3 : 5);
	}

	/**
	 * Does nothing before onStart or after onStop, when handler is null. It is called from the
	 * worker thread, and the message reaches the handler's thread.
	 */
	public final void sendMessage(int what, int arg1) {
		if (handler == null) return;

		Message msg = handler.obtainMessage();
		msg.what = what;
		msg.arg1 = arg1;
		msg.sendToTarget();
	}

	/**
	 * Blocks the caller until the worker ends. The worker checks the interrupt once per row, so
	 * the join returns after at most one more row once the query has returned.
	 */
	public final void stopWorker() {
		if (worker != null && worker.isAlive()) {
			worker.interrupt();
			try {
				worker.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Breaks the adapter's references back to this activity and to the list, so a held adapter
		// does not keep them alive.
		videoList = null;
		if (adapter != null) {
			adapter.activity = null;
			adapter.videos = null;
		}
		gridView.setOnItemClickListener(null);
	}

	@Override
	public final void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		updateColumns(newConfig.orientation);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reverse_myvideo_activity);
		// Only configured here and never shown in this class. onPause and onResume both dismiss
		// it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("Please wait...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCancelable(false);

		errorView = findViewById(R.id.text_view_error);
		errorView.setVisibility(View.INVISIBLE);

		progressBar = findViewById(R.id.progress_bar_image_select);
		gridView = findViewById(R.id.grid_view_image_select);


	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != android.R.id.home) {
			return false;
		}
		onBackPressed();
		return true;
	}

	@Override
	public final void onPause() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}

		super.onPause();
	}

	@Override
	public final void onResume() {
		super.onResume();

		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		// A new handler and observer on every start, because onStop discards both.
		handler = new ListLoadHandler(2, this);
		observer = new MediaObserver(this, handler, 2);
		// Passing false means only changes reported for this exact URI trigger the observer.
		getContentResolver().registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, false, observer);
		loadVideos();
	}

	/**
	 * Lists the media store's videos on a worker thread, newest first, and reports to the handler:
	 * 2001 when a first load starts, 2002 with videoList filled, 2005 when the store can't be read.
	 */
	public final void loadVideos() {
		// Stops any running loader first, so repeated observer notifications leave only one scan
		// running.
		stopWorker();
		worker = new Thread(() -> {
			// The adapter is null until a list has been shown, so message 2001 goes out only on a
			// first load.
			if (adapter == null) {
				sendMessage(2001, 0);
			}
			ArrayList<ReverseItem> videos = new ArrayList<>();
			try (Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
				if (cursor == null) {
					sendMessage(2005, 0);
					return;
				}
				int dataColumn = cursor.getColumnIndexOrThrow(projection[2]);
				while (cursor.moveToNext()) {
					// Thread.interrupted clears the flag. The worker returns without any message
					// and leaves videoList unchanged.
					if (Thread.interrupted()) {
						return;
					}
					String path = cursor.getString(dataColumn);
					// Skips rows with no path and rows whose file no longer exists on disk.
					if (path != null && new File(path).exists()) {
						videos.add(new ReverseItem(path));
					}
				}
			} catch (RuntimeException e) {
				sendMessage(2005, 0);
				return;
			}
			videoList = videos;
			sendMessage(2002, 0);
		});
		worker.start();
	}

	@Override
	public final void onStop() {
		super.onStop();
		// Joins the worker before unregistering the observer and clearing the handler. After this,
		// a late sendMessage finds a null handler and is dropped.
		stopWorker();
		getContentResolver().unregisterContentObserver(observer);
		observer = null;
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
	}

}
