/*
 * Shows the selected images in a two-column grid that the user can reorder by touch, and handles
 * leaving the editor. onCreate builds the list and attaches the ImageEditState touch callback to
 * it. The action-bar title survives recreation through the "actionBarTitle" key. The done menu
 * item and, when opened from preview, the back button both go through finishEditing. That method
 * either returns RESULT_OK to the caller or shows a ConfirmDialog.
 */
package audio.video.mixer.video.editor.VideoJoiner.Animation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.compat.AdConfig;
import app.compat.ProgressCallback;
import app.editor.workers.ImageEditState;
import app.joiner.ui.SelectedItemAdapter;

import audio.video.mixer.video.editor.GlobalClass;
import audio.video.mixer.video.editor.R;
import audio.video.mixer.video.editor.VideoJoiner.MergerVideo.EmptyRecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import dialog.ConfirmDialog;

public class ImageEditActivity extends ProgressCallback {
    public static final int DEFAULT_VALUE = 0;

    public EmptyRecyclerView recyclerView;
    public Menu optionsMenu;
    public SelectedItemAdapter adapter;
    /**
     * Built when the activity object is created, with the activity passed in, so it already exists
     * when onCreate attaches it to the recycler view.
     */
    public final ImageEditState swipeCallback = new ImageEditState(this);
    public GlobalClass globalClass;
    /**
     * Decides how finishEditing and onBackPressed end the screen. It stays false unless the
     * launching intent carries "extra_from_preview".
     */
    public boolean fromPreview = false;
    public LottieAnimationView loaderView;
    public String title = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.joiner_activity_movie_album);

        Intent intent = getIntent();
        // Only the key's presence is checked, so an extra holding false still sets fromPreview to
        // true.
        if (intent.hasExtra("extra_from_preview")) {
            fromPreview = true;
        }

        globalClass = GlobalClass.instance;


        RelativeLayout progressFrame = findViewById(R.id.lin_progressview);
        progressFrame.setVisibility(View.GONE);
        loaderView = findViewById(R.id.download_loader_view_album);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(false);
        }
        // On a first launch the title comes from a string resource. After recreation it is read
        // back from the key that onSaveInstanceState always writes.
        if (savedInstanceState == null) {
            String titleText = getResources().getString(R.string.arrange_images);
            if (getSupportActionBar() != null)
                getSupportActionBar().setTitle(titleText);
        } else {
            String savedTitle = (String) savedInstanceState.getCharSequence("actionBarTitle");
            if (getSupportActionBar() != null)
                getSupportActionBar().setTitle(savedTitle);
        }

        recyclerView = (EmptyRecyclerView) findViewById(R.id.rvVideoAlbum);
        // The grid uses two columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        adapter = new SelectedItemAdapter(this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        View emptyView = findViewById(R.id.list_empty);
        // The empty view is registered before the adapter is attached.
        recyclerView.setEmptyView(emptyView);

        recyclerView.setAdapter(adapter);


        // touch sort
        new ItemTouchHelper(swipeCallback).attachToRecyclerView(recyclerView);


        if (actionBar != null) {
            actionBar.show();
        }
    }


    @Override
    public View onCreateView(View parent, String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Falls back to the app name when there is no action bar, so the key is always
        // written.
        bundle.putCharSequence("actionBarTitle", getSupportActionBar() != null
                ? (String) getSupportActionBar().getTitle() : getString(R.string.app_name));
        super.onSaveInstanceState(bundle);
    }

    /**
     * From preview, the caller gets RESULT_OK and this activity finishes. Otherwise the static
     * ConfirmDialog.callback is replaced before show() is called, so the dialog uses a fresh
     * AdConfig bound to this activity.
     */
    public void finishEditing() {
        if (fromPreview) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            ConfirmDialog.callback = new AdConfig(17, ImageEditActivity.this);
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
        // When opened from preview, back press reports RESULT_OK through finishEditing instead of
        // simply closing.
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
        // menu_clear is removed every time the menu is inflated, so it never appears on this
        // screen.
        optionsMenu.removeItem(R.id.menu_clear);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_done) {
            // The done item is removed before finishing, so it can't be chosen again from the same
            // menu, even if the confirm dialog is dismissed.
            optionsMenu.removeItem(R.id.menu_done);
            finishEditing();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        super.onRestart();
        // adapter is assigned in onCreate. Every resume rebinds all items so the grid shows the
        // adapter's current data.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
