/*
 * Lists the entries of whichever bucket app.selectedBucketId names. The list is looked up in
 * app.videosByBucket on each count and each bind, with no copy kept, so setting a new bucket id
 * and calling notifyDataSetChanged is enough to show another folder. Each cell shows a thumbnail
 * and the entry's imageCount as text, and hands its clicks to a RateOrPickClickListener.
 */
package app.mixer.selection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.RateOrPickClickListener;
import audio.video.mixer.video.editor.GlobalClass;
import audio.video.mixer.video.editor.R;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

public final class FolderImagesAdapter extends RecyclerView.Adapter {
    public GlobalClass app;
    public SelectionListener listener;
    public LayoutInflater inflater;
    public RequestManager requestManager;

    @Override  // RecyclerView.Adapter
    public int getItemCount() {
        String selectedBucketId = this.app.selectedBucketId;
        ArrayList videosBySelectedBucket = (ArrayList) this.app.videosByBucket.get(selectedBucketId);
        // A bucket id with no list counts as an empty folder, so no cells are shown.
        if (videosBySelectedBucket == null) {
            videosBySelectedBucket = new ArrayList();
        }
        return videosBySelectedBucket.size();
    }

    @Override  // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        FolderItemViewHolder holder = (FolderItemViewHolder) vh;
        String selectedBucketId = this.app.selectedBucketId;
        ArrayList videos = (ArrayList) this.app.videosByBucket.get(selectedBucketId);
        if (videos == null) {
            videos = new ArrayList();
        }
        ImageData data = (ImageData) videos.get(position);
        holder.title.setSelected(true);
        int count = data.imageCount;
        // A count of 0 shows as blank text rather than "0", while 12 shows as "12".
        String string = count == 0 ? "" : String.valueOf(count);

        holder.title.setText(string);
        this.requestManager
                .load(data
                .imagePath)
                .into(holder.thumbnail);

        // Built anew on each bind, so the click carries this row's entry and position even after
        // the holder is recycled.
        RateOrPickClickListener clickListener = new RateOrPickClickListener(this, holder, data, position);

        holder.clickArea.setOnClickListener(clickListener);
    }

    @Override  // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // These cells have no checkbox, so the holder keeps only a thumbnail, a title and a click
        // area.
        View view = this.inflater.inflate(R.layout.joiner_items_by_folder, parent, false);
        FolderItemViewHolder itemViewHolder = new FolderItemViewHolder(view);
        itemViewHolder.root = view;
        itemViewHolder.thumbnail = view.findViewById(R.id.imageView1);
        itemViewHolder.title = view.findViewById(R.id.textView1);
        itemViewHolder.clickArea = view.findViewById(R.id.clickableView);
        return itemViewHolder;
    }
}
