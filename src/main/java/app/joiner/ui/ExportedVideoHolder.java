/*
 * Caches direct references to a row's toolbar, click target, thumbnail and its duration, title and
 * date labels, so ExportedVideoAdapter can bind each recycled row without looking the views up
 * again.
 */
package app.joiner.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder for an exported video. ExportedVideoAdapter.onCreateViewHolder fills the fields after construction.
 */
public final class ExportedVideoHolder extends RecyclerView.ViewHolder {
    public Toolbar toolbar;
    public View clickArea;
    public ImageView thumbView;
    public TextView durationText;
    public TextView titleText;
    public TextView dateText;
    public ExportedVideoHolder(View itemView) {
        super(itemView);
    }
}
