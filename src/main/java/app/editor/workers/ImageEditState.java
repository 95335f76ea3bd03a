package app.editor.workers;

import audio.video.mixer.video.editor.VideoJoiner.Animation.ImageEditActivity;

import o1.v_2;

public final class ImageEditState extends v_2 {
    public final ImageEditActivity activity;

    public ImageEditState(ImageEditActivity activityArg) {
        activity = activityArg;
        // Every new state begins with a set to -1.
        a = -1;
    }
}
