package audio.video.mixer.video.editor.VideoCutter.cropview.window;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.widget.FrameLayout;

import audio.video.mixer.video.editor.R;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * The crop screen's video with its crop frame: the player draws into a TextureView, a CropView lies
 * on top. The screen sets videoWidth, videoHeight and videoRotation from the file; the view takes the
 * shape of the picture as shown (width and height swapped for 90 and 270 degrees), and the crop
 * frame is kept in the pixels of that picture, the frame ffmpeg crops after rotating.
 */
public class CropVideoView extends FrameLayout {
    public int videoWidth;
    public int videoHeight;
    public int videoRotation;
    public final TextureView playerView;
    public final CropView cropView;

    public CropVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_crop, this, true);
        playerView = findViewById(R.id.playerView);
        cropView = findViewById(R.id.cropView);
    }

    public void setPlayer(SimpleExoPlayer player) {
        player.setVideoTextureView(playerView);
    }

    public void setFixedAspectRatio(boolean fixed) {
        syncImageSize();
        cropView.setFixedAspectRatio(fixed);
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        syncImageSize();
        cropView.setAspectRatio(aspectRatioX, aspectRatioY);
    }

    /**
     * The crop frame in picture pixels: left and top are the offsets, right the width and bottom the
     * height.
     */
    public Rect getCropRect() {
        syncImageSize();
        return cropView.getCropRect();
    }

    public int displayWidth() {
        return videoRotation % 180 == 0 ? videoWidth : videoHeight;
    }

    public int displayHeight() {
        return videoRotation % 180 == 0 ? videoHeight : videoWidth;
    }

    /** Hands the picture size to the crop frame once the screen has set it, or when it changes. */
    public void syncImageSize() {
        if (displayWidth() > 0 && displayHeight() > 0
                && (cropView.imageWidth != displayWidth() || cropView.imageHeight != displayHeight())) {
            cropView.setImageSize(displayWidth(), displayHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        syncImageSize();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Fit the picture's shape inside the space given.
        if (displayWidth() > 0 && displayHeight() > 0 && width > 0 && height > 0) {
            if ((long) width * displayHeight() > (long) height * displayWidth()) {
                width = (int) ((long) height * displayWidth() / displayHeight());
            } else {
                height = (int) ((long) width * displayHeight() / displayWidth());
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
