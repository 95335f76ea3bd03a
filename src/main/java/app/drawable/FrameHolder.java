package app.drawable;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

/**
 * The frame every drawable of one DrawableState shows, and the transformation that made it.
 */
public class FrameHolder {
    public Bitmap bitmap;
    public Transformation transformation;

    public void setTransformation(Transformation transformation, Bitmap bitmap) {
        this.transformation = transformation;
        this.bitmap = bitmap;
    }
}
