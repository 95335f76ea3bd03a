/*
 * Click handler for remove buttons in selection grids, where mode chooses the list and adapter.
 * Modes 0 and 1 expect a SelectedItemAdapter: mode 0 removes from GlobalClass.selectedItems
 * directly, mode 1 goes through GlobalClass.removeSelectedAt. Any other mode expects a
 * SelectedImagesAdapter, removes through removeSelectedAt, notifies its SelectionListener and may
 * warn with a Toast. Before removing, modes 0 and 1 always, and the default mode only in edit
 * mode, lower the shared smallestSize to one below the removed position. Each path ends with
 * notifyDataSetChanged.
 */
package app.joiner.ui;

import android.view.View;
import android.widget.Toast;

import audio.video.mixer.video.editor.GlobalClass;
import audio.video.mixer.video.editor.VideoJoiner.Animation.ImageSelectionActivity;

import app.mixer.selection.ImageData;
import app.mixer.selection.SelectedImagesAdapter;
import app.mixer.selection.SelectionListener;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter owner;
    public final int position;
    public final Object item;
    public final int mode;

    public ItemClickListener(RecyclerView.Adapter adapter, int position, Object item, int mode) {
        this.mode = mode;
        this.owner = adapter;
        this.position = position;
        this.item = item;
    }
    /**
     * Fixes mode 2, the SelectedImagesAdapter path; note the argument order puts item before
     * position.
     */
    public ItemClickListener(SelectedImagesAdapter adapter, ImageData item, int position) {
        this.mode = 2;
        this.owner = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                SelectedItemAdapter adapter = (SelectedItemAdapter) this.owner;
                // Example: removing position 4 makes smallestSize at most 3; removing position 0
                // makes it at most 0.
                adapter.globalState.smallestSize = Math.min(adapter.globalState.smallestSize, Math.max(0, this.position - 1));
                GlobalClass.selectedItems.remove(this.position);
                // A full rebind gives every remaining remove button its shifted position.
                adapter.notifyDataSetChanged();
                return;
            }
            case 1: {
                SelectedItemAdapter adapter = (SelectedItemAdapter) this.owner;
                adapter.globalState.smallestSize = Math.min(adapter.globalState.smallestSize, Math.max(0, this.position - 1));
                GlobalClass.removeSelectedAt(this.position);
                adapter.notifyDataSetChanged();
                return;
            }
            default: {
                SelectedImagesAdapter adapter = (SelectedImagesAdapter) this.owner;
                GlobalClass.selectedVideos.indexOf((ImageData) this.item);
                if (adapter.activity.isEditMode) {
                    adapter.app.smallestSize = Math.min(adapter.app.smallestSize, Math.max(0, this.position - 1));
                }

                GlobalClass.removeSelectedAt(this.position);
                SelectionListener listener = adapter.listener;
                if (listener != null) {
                    listener.onSelectionChanged();
                }

                // The warning appears after the removal, only when three or fewer remain and only
                // in edit mode.
                if (GlobalClass.selectedVideos.size() <= 3) {
                    ImageSelectionActivity activity = adapter.activity;
                    if (activity.isEditMode) {
                        Toast.makeText(activity, "At least 3 images require \nif you want to remove this images than add more images.", Toast.LENGTH_LONG).show();
                    }
                }

                adapter.notifyDataSetChanged();
                return;
            }
        }

    }
}
