/*
 * Dialog button handler that deletes one exported video. It removes the entry at the stored
 * position from the ExportedVideoAdapter held in owner.secondary, deletes that item's path on disk
 * with MixerStorage.deleteRecursive, then notifies the list of the removal.
 */
package app.joiner.ui;

import android.content.DialogInterface;

import java.io.File;

import app.media.MediaHolder;
import app.mixer.selection.MixerStorage;
import app.mixer.selection.VideoItem;

public final class DeleteClickListener implements DialogInterface.OnClickListener {
    public final MediaHolder owner;
    public final int position;

    public DeleteClickListener(MediaHolder adapter, int position) {
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Position must still index this video in items; remove returns the removed VideoItem,
        // whose path is then deleted.
        MixerStorage.deleteRecursive(new File(((VideoItem) ((ExportedVideoAdapter) this.owner.secondary).items.remove(this.position)).path));
        ((ExportedVideoAdapter) this.owner.secondary).notifyItemRemoved(this.position);
        // The rows below move up one place; binding them again gives their clicks their new places.
        ((ExportedVideoAdapter) this.owner.secondary).notifyItemRangeChanged(this.position, ((ExportedVideoAdapter) this.owner.secondary).items.size() - this.position);
    }
}
