package audio.video.mixer.video.editor.VideoReverse.activity;

import android.os.Bundle;

import app.compat.ProgressCallback;

public class Reverse_BaseActivity extends ProgressCallback {

    /**
     * Final, so no subclass can replace creation; it only delegates upward.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
