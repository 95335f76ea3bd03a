/*
 * Mutable record of one media entry: its path, its folder's name, and a count that starts at 0.
 */
package app.mixer.selection;

import android.text.TextUtils;

public final class ImageData {
    public String imagePath;
    public String folderName;
    public int imageCount;

    public ImageData() {
        super();
        this.imageCount = 0;
    }

    @Override
    public String toString() {
        String imagePath = this.imagePath;
        StringBuilder builder = new StringBuilder();
        // With no path, Object's default text is returned instead of a mostly empty description.
        if (TextUtils.isEmpty(imagePath)) {
            return super.toString();
        }
        builder.append("ImageData { imagePath=")
                .append(this.imagePath)
                .append(",folderName=")
                .append(this.folderName)
                .append(",imageCount=")
                .append(this.imageCount)
                .append(" }");
        return builder.toString();
    }
}
