package app.editor.workers;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import audio.video.mixer.video.editor.GlobalClass;
import audio.video.mixer.video.editor.VideoJoiner.Animation.ImageEditActivity;

import java.util.Collections;

/**
 * Drag to reorder in the arrange grid: a long press picks a clip up, and dropping it on another
 * place moves it there in GlobalClass.selectedItems, the order the clips are joined in.
 */
public final class ImageEditState extends ItemTouchHelper.Callback {
    public final ImageEditActivity activity;

    public ImageEditState(ImageEditActivity activityArg) {
        activity = activityArg;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        Collections.swap(GlobalClass.selectedItems, from.getAdapterPosition(), to.getAdapterPosition());
        activity.adapter.notifyItemMoved(from.getAdapterPosition(), to.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // After a drop every tile is bound again, so its number and remove button match its place.
        activity.adapter.notifyDataSetChanged();
    }
}
