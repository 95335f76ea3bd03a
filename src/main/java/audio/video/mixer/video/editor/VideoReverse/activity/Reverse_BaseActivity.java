package audio.video.mixer.video.editor.VideoReverse.activity;

import android.os.Bundle;

import app.compat.ProgressCallback;

public class Reverse_BaseActivity extends ProgressCallback {

    /**
     * Only delegates upward; the reverse gallery builds its screen over it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
