/*
 * Click handler for a folder row. It stores its bucket id as app.selectedBucketId and tells the
 * adapter's SelectionListener, if one is set. It then redraws the folder list so the checkboxes
 * follow the new choice.
 */
package app.mixer.selection;

import android.view.View;

import audio.video.mixer.video.editor.GlobalClass;

public final class FolderSelectListener implements View.OnClickListener{
    public final FolderAdapter adapter;
    public final String bucketId;

    public FolderSelectListener(FolderAdapter adapter, String bucketId, ImageData imageData) {
        this.adapter = adapter;
        this.bucketId = bucketId;
    }

    @Override
    public void onClick(View v) {
        FolderAdapter adapter = this.adapter;
        final GlobalClass app = adapter.app;
        String bucketId = this.bucketId;
        app.selectedBucketId = bucketId;

        SelectionListener listener = adapter.listener;

        if (null != listener) {
            listener.onSelectionChanged();
        }

        adapter.notifyDataSetChanged();
    }
}
