package audio.video.mixer.video.editor.VideoJoiner.Animation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import compat.ActionBarHelper;
import app.compat.AdConfig;
import app.compat.ProgressCallback;
import app.editor.workers.ImageEditState;
import app.joiner.ui.SelectedItemAdapter;

import audio.video.mixer.video.editor.GlobalClass;
import audio.video.mixer.video.editor.R;
import audio.video.mixer.video.editor.VideoJoiner.MergerVideo.EmptyRecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import gestures.GestureDetectorWrapper;

import java.util.ArrayList;

import recycler.AlbumItemAnimator;
import recycler.ItemViewHolder;
import recycler.ItemViewUtil;
import recycler.OnChildAttachListener;
import recycler.RecoverAnimation;
import recycler.TouchHelper;
import recycler.GestureListener;

import dialogs.ConfirmDialog;

public class ImageEditActivity extends ProgressCallback {
    public static final int DEFAULT_VALUE = 0;

    public EmptyRecyclerView recyclerView;
    public Menu optionsMenu;
    public SelectedItemAdapter adapter;
    public final ImageEditState swipeCallback = new ImageEditState(this);
    public GlobalClass globalClass;
    public boolean fromPreview = false;
    public LottieAnimationView loaderView;
    public String title = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.joiner_activity_movie_album);

        Intent intent = getIntent();
        // Only the extra's presence matters; its value is ignored.
        if (intent.hasExtra("extra_from_preview")) {
            fromPreview = true;
        }

        globalClass = GlobalClass.instance;


        RelativeLayout progressFrame = findViewById(R.id.lin_progressview);
        progressFrame.setVisibility(View.GONE);
        loaderView = findViewById(R.id.download_loader_view_album);
        ActionBarHelper actionBar = getActionBarHelper();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(false);
        }
        // A fresh launch shows the default title; a restore reuses the one saved in
        // onSaveInstanceState under the same key.
        if (savedInstanceState == null) {
            String titleText = getResources().getString(R.string.arrange_images);
            if (getActionBarHelper() != null)
                getActionBarHelper().setTitle(titleText);
        } else {
            String savedTitle = (String) savedInstanceState.getCharSequence("actionBarTitle");
            if (getActionBarHelper() != null)
                getActionBarHelper().setTitle(savedTitle);
        }

        recyclerView = (EmptyRecyclerView) findViewById(R.id.rvVideoAlbum);
        GridLayoutManager layoutManager = new GridLayoutManager(2, 0);
        adapter = new SelectedItemAdapter(this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new AlbumItemAnimator());

        View emptyView = findViewById(R.id.list_empty);
        recyclerView.setEmptyView(emptyView);

        recyclerView.setAdapter(adapter);


        // touch sort
        TouchHelper touchHelper = new TouchHelper(swipeCallback);
        EmptyRecyclerView view = recyclerView;
        RecyclerView attached = touchHelper.recyclerView;
        // Attach only when the helper is not already on this list; attaching again to the same
        // list would add its decoration and listeners a second time.
        if (attached != view) {
            OnChildAttachListener touchListener = touchHelper.itemTouchListener;
            // A helper still bound to another list must be fully unhooked first, or that list
            // keeps routing touches and attach events to it.
            if (attached != null) {
                // detach from the previous list
                attached.removeItemDecoration(touchHelper);
                RecyclerView previous = touchHelper.recyclerView;
                previous.mOnItemTouchListeners.remove(touchListener);
                // Clear the intercepting listener only if it is this helper's, so another
                // listener's active gesture is left alone.
                if (previous.mInterceptingOnItemTouchListener == touchListener) {
                    previous.mInterceptingOnItemTouchListener = null;
                }
                ArrayList attachListeners = touchHelper.recyclerView.mOnChildAttachStateListeners;
                if (attachListeners != null) {
                    attachListeners.remove(touchHelper);
                }
                ArrayList recoverAnimations = touchHelper.recoverAnimations;
                for (int i = recoverAnimations.size() - 1; i >= 0; i--) {
                    ItemViewHolder viewHolder = ((RecoverAnimation) recoverAnimations.get(0)).viewHolder;
                    ItemViewUtil.clear(viewHolder);
                }
                recoverAnimations.clear();
                touchHelper.overdrawChild = null;
                // -1 means no child is drawn over the others.
                touchHelper.overdrawChildPosition = -1;
                VelocityTracker velocityTracker = touchHelper.velocityTracker;
                if (velocityTracker != null) {
                    // Recycle, then drop the reference, so a returned tracker is never reused.
                    velocityTracker.recycle();
                    touchHelper.velocityTracker = null;
                }
                GestureListener gestureListener = touchHelper.gestureListener;
                if (gestureListener != null) {
                    // Turning off long-press on the old listener keeps any pending callback from
                    // starting a drag.
                    gestureListener.reactToLongPress = false;
                    touchHelper.gestureListener = null;
                }
                if (touchHelper.gestureDetector != null) {
                    touchHelper.gestureDetector = null;
                }
            }
            // Assigned before the null check, so passing a null list leaves the helper detached
            // with nothing registered.
            touchHelper.recyclerView = view;
            if (view != null) {
                Resources resources = view.getResources();
                resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
                resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
                // Touch slop comes from the list's own context, so drag thresholds scale with that
                // display's density.
                touchHelper.touchSlop = ViewConfiguration.get(touchHelper.recyclerView.getContext()).getScaledTouchSlop();
                touchHelper.recyclerView.addItemDecoration(touchHelper);
                touchHelper.recyclerView.mOnItemTouchListeners.add(touchListener);
                RecyclerView current = touchHelper.recyclerView;
                // The attach-state listener list is created lazily, so it may still be null here.
                if (current.mOnChildAttachStateListeners == null) {
                    current.mOnChildAttachStateListeners = new ArrayList<>();
                }
                current.mOnChildAttachStateListeners.add(touchHelper);
                // Listener and detector are built anew for each attach and bound to the new list's
                // context.
                touchHelper.gestureListener = new GestureListener(touchHelper);
                touchHelper.gestureDetector = new GestureDetectorWrapper(touchHelper.recyclerView.getContext(), touchHelper.gestureListener, 0);
            }
        }


        getActionBarHelper().show();
    }


    @Override
    public View onCreateView(View parent, String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Falls back to the app name when there is no action bar helper, so the key is always
        // written.
        bundle.putCharSequence("actionBarTitle", getActionBarHelper() != null
                ? (String) getActionBarHelper().getTitle() : getString(R.string.app_name));
        super.onSaveInstanceState(bundle);
    }

    public void finishEditing() {
        if (fromPreview) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            // The pending action is set before show, so the dialog has it when it appears.
            ConfirmDialog.pendingAction = new AdConfig(17, ImageEditActivity.this);
            ConfirmDialog.show(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void onBackPressed() {
        // Leaving from the preview goes through finishEditing, so the caller gets RESULT_OK
        // instead of the default result.
        if (fromPreview) {
            finishEditing();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_selection, menu);
        optionsMenu = menu;
        optionsMenu.removeItem(R.id.menu_clear);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_done) {
            // Removing the done item first keeps a second tap from calling finishEditing again.
            optionsMenu.removeItem(R.id.menu_done);
            finishEditing();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        super.onRestart();
        // The adapter refreshes on every resume, including the first one after onCreate.
        if (adapter != null) {
            adapter.refresh();
        }
    }
}
