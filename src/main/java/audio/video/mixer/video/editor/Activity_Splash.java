/*
 * Splash screen that starts an ad/consent request and shows a white loading spinner where a hidden
 * start image sits. It also schedules a ScreenRunnable for 4000 ms after each resume. onResume and
 * onPause act as a pair: onResume registers a local receiver for "ACTION_UPDATE_DATA" and posts
 * the runnable, and onPause unregisters it and removes the pending runnable. So leaving the screen
 * early cancels the timer, and coming back restarts the full delay. Permission results are
 * re-checked per API level: once access is granted the app's video buckets are loaded and
 * ConfirmDialog is shown, otherwise a full-screen permission dialog appears.
 */
package audio.video.mixer.video.editor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.activity.ScreenRunnable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import sprite.SpinnerDrawable;

import style.SpinnerStyle;

import com.bumptech.glide.StartupHelpers;
import com.bumptech.glide.RateDialog;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.MobileAds;

import permission.PermissionHelper;

import selector.ScreenCallback;

import app.compat.AdConfig;
import app.compat.ClickHandler;
import app.compat.ProgressCallback;
import compat.UpdateReceiver;

import app.media.dispatch.EventDispatcher;

import app.media.MediaHolder;

import app.ui.InterstitialLoader;
import app.ui.SettingsClickListener;

import dialog.ConfirmDialog;


@SuppressLint("SetJavaScriptEnabled")
public class Activity_Splash extends ProgressCallback {

    /**
     * Always 0; passed as the second argument of the InterstitialLoader given to
     * MobileAds.initialize.
     */
    public static final int ZERO_FLAG;

    static {
        ZERO_FLAG = 0;
    }

    public ImageView startImage;
    public ScreenRunnable splashRunnable;
    /**
     * Delay in milliseconds before the splash runnable fires; set to 4000 in the constructor and
     * read only by onResume.
     */
    public final int splashDelay;
    public final Handler handler;
    public SpinKitView loadingView;
    /**
     * Built once per activity, so onPause unregisters the same instance that onResume registered.
     */
    public final UpdateReceiver updateReceiver;

    public Activity_Splash() {
        this.handler = new Handler();
        this.splashDelay = 4000;
        this.updateReceiver = new UpdateReceiver(3, this);
    }

    /**
     * Does nothing when GlobalClass.isNetworkAvailable reports no validated connection. Any
     * exception from the ad setup is rethrown unchecked, so a failure reaches the caller instead
     * of being logged.
     */
    public final void initAds() {
        try {
            if (GlobalClass.isNetworkAvailable(getApplicationContext())) {
                MobileAds.initialize(this, new InterstitialLoader(this, ZERO_FLAG));
                StartupHelpers.preloadAds(this);
                RateDialog.preloadAds(this);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hide the action bar
        getSupportActionBar().hide();

        setContentView(R.layout.cut_splash);

        // The request is started before the views are bound; whatever follows its completion is
        // left to the listener built with this activity.
        new MediaHolder(this).requestAd(new r0.ConsentFinishedListener(1, this));

        this.startImage = (ImageView) findViewById(R.id.img_app_start);
        loadingView = (SpinKitView) findViewById(R.id.spinKitView1);

        SpinnerDrawable spinnerDrawable = new SpinnerStyle(7);
        spinnerDrawable.setColor(Color.WHITE);
        loadingView.setIndeterminateDrawable(spinnerDrawable);

        // The start image starts hidden with its click handler already attached; nothing in this
        // class makes it visible again.
        loadingView.setVisibility(View.VISIBLE);
        this.startImage.setVisibility(View.GONE);
        this.startImage.setOnClickListener(new ClickHandler(3, this));
    }

    @Override
    public final void onPause() {
        // Unregister the update receiver
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.updateReceiver);

        try {
            // Removes the runnable created by the latest onResume; exceptions are only logged, so
            // super.onPause still runs.
            this.handler.removeCallbacks(this.splashRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // requestCode and the result arrays are not read; the current grant state is queried
        // again, so the same path serves any request.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            int permissionCheckImages = PermissionHelper.check(this, Manifest.permission.READ_MEDIA_IMAGES);
            int permissionCheckVideo = PermissionHelper.check(this, Manifest.permission.READ_MEDIA_VIDEO);
            int permissionCheckAudio = PermissionHelper.check(this, Manifest.permission.READ_MEDIA_AUDIO);


            // All three media permissions must be granted; a single denial shows the permission
            // dialog again.
            if (permissionCheckImages != PackageManager.PERMISSION_GRANTED || permissionCheckVideo != PackageManager.PERMISSION_GRANTED || permissionCheckAudio != PackageManager.PERMISSION_GRANTED) {
                showPermissionDialog();
            } else {
                GlobalClass.instance.loadVideoBuckets();
                // ConfirmDialog.callback is a static field set before show, and each branch
                // installs a different callback: EventDispatcher(12) here, AdConfig(12) below API
                // 23 and ScreenCallback(13) for API 23 to 32.
                ConfirmDialog.callback = new EventDispatcher(12, this);
                ConfirmDialog.show(this);
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            GlobalClass.instance.loadVideoBuckets();
            ConfirmDialog.callback = new AdConfig(12, this);
            ConfirmDialog.show(this);
        } else {
            // From API 23 up to 32 only write access to external storage is checked.
            int permissionCheckWriteStorage = PermissionHelper.check(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionCheckWriteStorage != PackageManager.PERMISSION_GRANTED) {
                showPermissionDialog();
            } else {
                GlobalClass.instance.loadVideoBuckets();
                ConfirmDialog.callback = new ScreenCallback(13, this);
                ConfirmDialog.show(this);
            }
        }

    }

    @Override
    public final void onResume() {
        // Register the update receiver for ACTION_UPDATE_DATA
        LocalBroadcastManager.getInstance(this).registerReceiver(this.updateReceiver, new IntentFilter("ACTION_UPDATE_DATA"));

        try {
            // A fresh runnable is stored in the field each time, so onPause removes exactly the
            // one posted here.
            this.splashRunnable = new ScreenRunnable(12, this);
            this.handler.postDelayed(this.splashRunnable, (long) this.splashDelay);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    /**
     * The dialog fills the screen over a transparent window background and is not cancelled by
     * touches outside it. The two buttons each get a SettingsClickListener holding the dialog,
     * with mode 0 for btnLATER and 1 for btnDOES.
     */
    public final void showPermissionDialog() {
        final Dialog noInternetDialog = new Dialog(Activity_Splash.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        noInternetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        noInternetDialog.setContentView(R.layout.rjddialogpermission);
        noInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        noInternetDialog.setCanceledOnTouchOutside(false);

        Button button = (Button) noInternetDialog.findViewById(R.id.btnLATER);
        Button button2 = (Button) noInternetDialog.findViewById(R.id.btnDOES);
        button.setOnClickListener(new SettingsClickListener(this, noInternetDialog, 0));
        button2.setOnClickListener(new SettingsClickListener(this, noInternetDialog, 1));
        noInternetDialog.show();
    }

}
