/*
 * Shows the selected videos from app.selectedVideos as a grid of thumbnails with remove buttons.
 * When showAll is false, it adds 20 invisible padding cells of view type 1 after the real ones.
 * getItemCount, getItemViewType and onBindViewHolder all read app.selectedVideos directly, so
 * after the list changes a notify call is all that is needed. Remove clicks go to an
 * ItemClickListener built with this adapter, the entry and its position.
 */
package app.mixer.selection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.joiner.ui.ItemClickListener;
import audio.video.mixer.video.editor.GlobalClass;
import audio.video.mixer.video.editor.R;
import audio.video.mixer.video.editor.VideoJoiner.Animation.ImageSelectionActivity;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

public final class SelectedImagesAdapter extends RecyclerView.Adapter {
    /**
     * True shows exactly the selected videos; false adds the 20 padding cells.
     */
    public boolean showAll;
    public GlobalClass app;
    public SelectionListener listener;
    public ImageSelectionActivity activity;
    public LayoutInflater inflater;
    public RequestManager requestManager;

    @Override  // RecyclerView.Adapter
    public int getItemCount() {
        final GlobalClass app = this.app;
        int selectedSize = app.selectedVideos.size();
        boolean showAll = this.showAll;
        if (showAll) {
            return selectedSize;
        }
        // For example, 3 selected videos give 23 cells, with positions 3 to 22 as padding.
        return selectedSize + 20;
    }

    @Override  // RecyclerView.Adapter
    public final int getItemViewType(int position) {
        boolean showAll = this.showAll;
        boolean extra = !showAll;
        if (extra) {
            final GlobalClass app = this.app;
            // Type 1 marks padding: any position at or past the selected count while showAll is
            // false.
            boolean isEnoughElements = position < app.selectedVideos.size();
            if (!isEnoughElements) {
                return 1;
            }
        }
        return 0;
    }

    @Override  // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {
        final SelectedViewHolder holder = (SelectedViewHolder) vh;
        int viewType = this.getItemViewType(position);

        if (viewType == 1) {
            // Padding cells stay invisible rather than gone, so they still keep their grid space.
            // Binding stops here, before any image or listener is set.
            holder.root.setVisibility(View.INVISIBLE);
            return;
        }

        // Reset because a holder last used for padding may be recycled into a real cell.
        holder.root.setVisibility(View.VISIBLE);
        ImageData imageData = null;
        GlobalClass app = this.app;
        ArrayList alVideosList = app.selectedVideos;
        // A position past the end of the list yields an empty ImageData, whose imagePath is null.
        if (alVideosList.size() <= position) {
            imageData = new ImageData();
        } else {
            imageData = (ImageData) alVideosList.get(position);
        }
        String imagePath = ((ImageData) imageData).imagePath;

        this.requestManager.load(imagePath).into(holder.thumbnail);

        app = this.app;
        int size = app.selectedVideos.size();
        ImageSelectionActivity activity = this.activity;

        // Hides removal while at most three videos are selected and the activity's isEditMode is
        // on. The check reruns on each bind.
        boolean hide = size <= 3 && activity.isEditMode;

        if (hide) {
            holder.removeButton.setVisibility(View.GONE);
        } else {
            holder.removeButton.setVisibility(View.VISIBLE);
        }

        SelectedViewHolder holder2 = holder;
        ImageData imageData2 = (ImageData) imageData;
        int position2 = position;

        // A fresh listener on each bind carries this entry and position, replacing whatever a
        // recycled holder had.
        ItemClickListener removeListener = new ItemClickListener(this, imageData2, position2);

        holder2.removeButton.setOnClickListener(removeListener);
    }

    @Override  // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = this.inflater.inflate(R.layout.joiner_grid_selected_item, parent, false);
        SelectedViewHolder holder = new SelectedViewHolder(view);
        holder.root = view;
        holder.thumbnail = view.findViewById(R.id.ivThumb);
        holder.removeButton = view.findViewById(R.id.ivRemove);
        holder.clickArea = view.findViewById(R.id.clickableView);
        if (getItemViewType(position) == 1) {
            view.setVisibility(View.INVISIBLE);
            return holder;
        }
        view.setVisibility(View.VISIBLE);
        return holder;
    }
}
