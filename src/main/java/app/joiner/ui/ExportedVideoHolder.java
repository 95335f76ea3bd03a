package app.joiner.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import o1.j1_2;

/**
 * Row holder for an exported video. ExportedVideoAdapter.f fills the fields after construction.
 */
public final class ExportedVideoHolder extends j1_2 {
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
