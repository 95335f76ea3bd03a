/*
 * RecyclerView adapter that shows a grid of selected items read straight from GlobalClass static
 * lists, each cell with a thumbnail, a hidden number and a remove button. The only constructor
 * fixes mode to 0, so it reads GlobalClass.selectedItems as image paths; the default branches,
 * which read GlobalClass.selectedVideos as ImageData, run only when mode is not 0. Removal goes
 * through ItemClickListener, which edits the global list and calls notifyDataSetChanged, so the
 * adapter keeps no copy of the data.
 */
package app.joiner.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import audio.video.mixer.video.editor.GlobalClass;
import audio.video.mixer.video.editor.R;

import app.mixer.selection.ImageData;

import java.util.ArrayList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class SelectedItemAdapter extends RecyclerView.Adapter {
    public final int mode;
    public final LayoutInflater inflater;
    public final RequestManager glideRequests;
    /**
     * GlobalClass.instance is read once here; ItemClickListener lowers its smallestSize on
     * removals.
     */
    public final GlobalClass globalState;

    public SelectedItemAdapter(Context ctx) {
        super();
        this.mode = 0;
        this.globalState = GlobalClass.instance;
        this.inflater = LayoutInflater.from(ctx);
        this.glideRequests = Glide.with(ctx);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0: {
                SelectedImageHolder holderImg = (SelectedImageHolder) holder;

                holderImg.rootView.setVisibility(View.VISIBLE);
                ArrayList selectedItems = GlobalClass.selectedItems;
                // Guards a position past the end of the list: a fresh empty String is loaded so
                // the bind does not throw IndexOutOfBoundsException.
                String selectedItem = selectedItems.size() <= position ? new String() : (String) selectedItems.get(position);
                this.glideRequests.load(selectedItem).into(holderImg.thumbView);
                ImageView removeButton = holderImg.removeButton;

                // With two or fewer items the button is hidden, so this grid cannot cut the list
                // below two; with three items every cell shows it.
                if (this.getItemCount() <= 2) {
                    removeButton.setVisibility(View.GONE);
                } else {
                    removeButton.setVisibility(View.VISIBLE);
                }

                // Numbers start at 1, so position 0 shows "1".
                String text = String.valueOf(position + 1);
                holderImg.numberText.setText(text);
                // Mode 0 makes ItemClickListener remove from selectedItems directly.
                removeButton.setOnClickListener(new ItemClickListener(this, position, selectedItem, 0));
                break;
            }
            default: {
                SelectedMediaHolder holderMedia = (SelectedMediaHolder) holder;

                holderMedia.rootView.setVisibility(View.VISIBLE);
                ArrayList selectedVideos = GlobalClass.selectedVideos;
                // Same out-of-range guard, binding an empty ImageData instead.
                ImageData imageData = selectedVideos.size() <= position ? new ImageData() : (ImageData) selectedVideos.get(position);
                this.glideRequests.load(imageData.imagePath).into(holderMedia.thumbView);
                ImageView removeButton = holderMedia.removeButton;

                if (this.getItemCount() <= 2) {
                    removeButton.setVisibility(View.GONE);
                } else {
                    removeButton.setVisibility(View.VISIBLE);
                }

                String text = String.valueOf(position + 1);
                holderMedia.numberText.setText(text);
                // Mode 1 makes ItemClickListener remove through GlobalClass.removeSelectedAt.
                removeButton.setOnClickListener(new ItemClickListener(this, position, imageData, 1));
            }
        }
    }

    @Override
    public final int getItemCount() {
        // The count comes from the same global list onBindViewHolder reads, so both track removals
        // together.
        switch (this.mode) {
            case 0:
                return GlobalClass.selectedItems.size();
            default:
                return GlobalClass.selectedVideos.size();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView;
        // Both branches inflate the same layout and differ only in holder type, which
        // onBindViewHolder casts back to by mode.
        switch (this.mode) {
            case 0:
                rootView = this.inflater.inflate(R.layout.joiner_grid_selected_item, parent, false);
                SelectedImageHolder holderImg = new SelectedImageHolder(rootView);
                holderImg.rootView = rootView;
                holderImg.numberText = (TextView) rootView.findViewById(R.id.textNumber);
                // Hidden at creation. onBindViewHolder only sets the text, so the number stays invisible.
                holderImg.numberText.setVisibility(View.INVISIBLE);
                holderImg.thumbView = (ImageView) rootView.findViewById(R.id.ivThumb);
                holderImg.removeButton = (ImageView) rootView.findViewById(R.id.ivRemove);
                rootView.setVisibility(View.VISIBLE);
                return holderImg;
            default:
                rootView = this.inflater.inflate(R.layout.joiner_grid_selected_item, parent, false);
                SelectedMediaHolder holderMedia = new SelectedMediaHolder(rootView);
                holderMedia.rootView = rootView;
                holderMedia.numberText = (TextView) rootView.findViewById(R.id.textNumber);
                holderMedia.numberText.setVisibility(View.INVISIBLE);
                holderMedia.thumbView = (ImageView) rootView.findViewById(R.id.ivThumb);
                holderMedia.removeButton = (ImageView) rootView.findViewById(R.id.ivRemove);
                rootView.setVisibility(View.VISIBLE);
                return holderMedia;
        }
    }
}
