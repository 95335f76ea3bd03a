package app.editor.workers;

import android.content.Intent;
import android.view.View;

import app.joiner.ui.ExportedVideoAdapter;
import app.mixer.selection.MediaInfo;
import app.mixer.selection.VideoItem;
import app.reverse.adapter.ReverseListHolder;
import app.reverse.model.ReverseItem;
import app.ui.PrepareVideoTask;

import audio.video.mixer.video.editor.VideoJoiner.Animation.SongEditActivity;
import audio.video.mixer.video.editor.VideoJoiner.Animation.VideoPlayActivity;
import audio.video.mixer.video.editor.VideoReverse.activity.Reverse_MyVideoActivity;

/**
 * Click handler for several lists, chosen by type. The target must be the adapter or holder that
 * type expects, and position is the clicked row (the year for the default type).
 */
public final class ClickRouter implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final int position;

    public ClickRouter(Object target, int position, int type) {
        this.type = type;
        this.target = target;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                SongListAdapter adapter = ((SongListAdapter) target);
                // Single selection: the map is cleared, so only this row stays marked.
                adapter.checkedItems.clear();
                adapter.checkedItems.put(position, true);
                adapter.activity.startPlayback(-1);
                // The song is reloaded only when a different row is clicked. Clicking the selected
                // row keeps the loaded song.
                if (adapter.selectedPosition != position) {
                    adapter.activity.sourcePath = (adapter.activity.mediaInfo = (MediaInfo) adapter.activity.musicList.get(position)).title;
                    SongEditActivity.loadSong(adapter.activity);
                }
                adapter.selectedPosition = position;
                adapter.activity.initialized = true;
                adapter.notifyDataSetChanged();
                return;
            }
            case 1: {
                ExportedVideoAdapter adapter = ((ExportedVideoAdapter) target);
                // viewMode stores the clicked position, which also picks the video to play.
                adapter.viewMode = position;
                Intent videointent = new Intent(adapter.context, VideoPlayActivity.class);
                // NEW_TASK lets the activity start from a context that is not an activity.
                videointent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                videointent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                videointent.putExtra(Intent.EXTRA_TEXT, ((VideoItem) adapter.items.get(adapter.viewMode)).path);
                adapter.context.startActivity(videointent);
                return;
            }
            case 2: {
                ReverseListHolder adapter = ((ReverseListHolder) target);
                Reverse_MyVideoActivity.outputName = ((ReverseItem) adapter.videos.get(position)).path;
                PrepareVideoTask task = new PrepareVideoTask(adapter.activity, 2);
                task.execute(new String[0]);
                return;
            }
            default: {
                // Year click of a material calendar's year grid: the year's month, clamped to the
                // calendar's bounds, becomes the current month and the day view returns. The grid
                // adapter, Month, the bounds and both setters are package-private in material, and
                // nothing public does this, so the click does nothing.
            }
        }
    }
}
