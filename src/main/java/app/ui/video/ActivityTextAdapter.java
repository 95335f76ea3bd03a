/*
 * An array adapter for a dropdown used on four video screens, where mode names the activity type:
 * 0 compress, 1 fast, 2 slow, and any other value the format converter. getView styles the shown
 * item at 14 sp in the white color resource fetched through that activity, and getDropDownView
 * centers each list row. Both cast the row to TextView, so the resource layout must have a
 * TextView as its root.
 */
package app.ui.video;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import audio.video.mixer.video.editor.R;
import audio.video.mixer.video.editor.SlowFastVideo.CompressVideoActivity;
import audio.video.mixer.video.editor.SlowFastVideo.ConvertFastVideoActivity;
import audio.video.mixer.video.editor.SlowFastVideo.ConvertSlowVideoActivity;
import audio.video.mixer.video.editor.VideoConvertFormat.ConvertVideoFormatActivity;

import app.compat.ProgressCallback;

import java.util.ArrayList;

public final class ActivityTextAdapter extends ArrayAdapter {
    public final int mode;
    public final ProgressCallback activity;

    public ActivityTextAdapter(ProgressCallback activity, Context context, int resource, ArrayList items, int mode) {
        // ArrayAdapter shows each item's toString in its row.
        super(context, resource, items);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final View getDropDownView(int i, View view, ViewGroup viewGroup) {
        View view2;
        // Every mode centers the text the same way, so mode makes no difference in this method.
        switch (mode) {
            case 0:
                view2 = super.getDropDownView(i, view, viewGroup);
                ((TextView) view2).setGravity(Gravity.CENTER);
                break;
            case 1:
                view2 = super.getDropDownView(i, view, viewGroup);
                ((TextView) view2).setGravity(Gravity.CENTER);
                break;
            case 2:
                view2 = super.getDropDownView(i, view, viewGroup);
                ((TextView) view2).setGravity(Gravity.CENTER);
                break;
            default:
                view2 = super.getDropDownView(i, view, viewGroup);
                ((TextView) view2).setGravity(Gravity.CENTER);
        }
        return view2;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View view2;
        int mode2 = mode;
        // The cast below must match mode; if an activity is given another type's mode, getView
        // throws ClassCastException.
        ProgressCallback activity2 = activity;
        switch (mode2) {
            case 0:
                view2 = super.getView(i, view, viewGroup);
                TextView view3 = (TextView) view2;
                // The float overload of setTextSize takes scaled pixels, so the size follows the
                // user's font scale.
                view3.setTextSize(14.0f);
                view3.setTextColor(((CompressVideoActivity) activity2).getResources().getColor(R.color.white));
                break;
            case 1:
                view2 = super.getView(i, view, viewGroup);
                TextView view32 = (TextView) view2;
                view32.setTextSize(14.0f);
                view32.setTextColor(((ConvertFastVideoActivity) activity2).getResources().getColor(R.color.white));
                break;
            case 2:
                view2 = super.getView(i, view, viewGroup);
                TextView view322 = (TextView) view2;
                view322.setTextSize(14.0f);
                view322.setTextColor(((ConvertSlowVideoActivity) activity2).getResources().getColor(R.color.white));
                break;
            default:
                view2 = super.getView(i, view, viewGroup);
                TextView view3222 = (TextView) view2;
                view3222.setTextSize(14.0f);
                view3222.setTextColor(((ConvertVideoFormatActivity) activity2).getResources().getColor(R.color.white));
        }
        return view2;
    }
}
