/*
 * Adapter for the reverse gallery grid. For each tile, getView inflates a view or reuses one,
 * sizes it as a columnWidth square, loads the video's thumbnail with Glide, and attaches a
 * ClickRouter of kind 2 carrying the position. The owner must set columnWidth before layout,
 * because it starts at 0.
 */
package app.reverse.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.editor.workers.ClickRouter;
import app.reverse.model.ReverseItem;
import audio.video.mixer.video.editor.R;

/**
 * The reverse gallery's grid: one square tile per video, a tap opens the chosen tool on it.
 */
public final class ReverseListHolder extends BaseAdapter {
    public Activity activity;
    public ArrayList videos;
    public int columnWidth;

    public ReverseListHolder(Activity activity, ArrayList videos) {
        this.activity = activity;
        this.videos = videos;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no tiles instead of failing.
        return videos == null ? 0 : videos.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this assumes videos is not null.
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.reverse_grid_item, parent, false);
        }
        // The size is set on every bind, recycled views included, so a changed columnWidth takes
        // effect the next time a tile is bound.
        convertView.setLayoutParams(new AbsListView.LayoutParams(columnWidth, columnWidth));
        ImageView thumb = convertView.findViewById(R.id.reverse_thumb);
        // Glide loads the thumbnail from the item's file path and crops it to fill the square.
        Glide.with(activity).load(((ReverseItem) videos.get(position)).path).centerCrop().into(thumb);
        // Each bind attaches a new listener, so a recycled view never keeps the position it had
        // before.
        convertView.setOnClickListener(new ClickRouter(this, position, 2));
        return convertView;
    }
}
