/*
 * Shows one row per folder bucket. Each bound row takes the first entry of its bucket's list in
 * app.videosByBucket for the row's name and thumbnail. A row's checkbox is ticked when its bucket
 * equals app.selectedBucketId, and the row gets a FolderSelectListener that changes that
 * selection. The public fields have no defaults and are read on every callback, so they must be
 * set before the RecyclerView first asks for items.
 */
package app.mixer.selection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import audio.video.mixer.video.editor.GlobalClass;
import audio.video.mixer.video.editor.R;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

public final class FolderAdapter extends RecyclerView.Adapter {
    public GlobalClass app;
    public SelectionListener listener;
    public LayoutInflater inflater;
    public RequestManager requestManager;
    /**
     * Bucket ids in display order; each one is also a key into app.videosByBucket.
     */
    public ArrayList paths;

    @Override  // RecyclerView.Adapter
    public int getItemCount() {
        return this.paths.size();
    }

    @Override  // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        FolderViewHolder holder = (FolderViewHolder) vh;

        final String bucketId = (String) this.paths.get(position);

        GlobalClass app = this.app;
        ArrayList videos = (ArrayList) app.videosByBucket.get(bucketId);
        if (videos == null) {
            videos = new ArrayList<>();
        }
        // Only the first entry is read, and it stands for the whole folder.
        final ImageData imageData = (ImageData) videos.get(0);

        // A TextView set to marquee ellipsizing scrolls only while it is selected.
        holder.title.setSelected(true);
        String folderName = imageData.folderName;

        holder.title.setText(folderName);

        this.requestManager
                .load(imageData.imagePath)
                .into(holder.thumbnail);

        String bucketId2 = app.selectedBucketId;
        boolean selected = bucketId.equals(bucketId2);
        holder.checkBox.setChecked(selected);

        // A new listener is built on each bind, so a recycled holder gets the bucket id of the row
        // it now shows.
        FolderSelectListener selectListener = new FolderSelectListener(this, bucketId, imageData);
        holder.clickArea.setOnClickListener(selectListener);
    }

    @Override  // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = this.inflater.inflate(R.layout.joiner_video_items, parent, false);
        FolderViewHolder holder = new FolderViewHolder(view);
        holder.root = view;
        holder.checkBox = view.findViewById(R.id.cbSelect);
        holder.thumbnail = view.findViewById(R.id.imageView1);
        holder.title = view.findViewById(R.id.textView1);
        holder.clickArea = view.findViewById(R.id.clickableView);
        return holder;
    }
}
