package app.media;

import android.text.Editable;
import android.text.TextWatcher;

import audio.video.mixer.video.editor.VideoJoiner.Animation.SongEditActivity;

/**
 * Kind 1 watches the song editor's start and end fields: the one being edited moves its marker
 * to the typed time in seconds.
 */
public final class MarkerTimeWatcher implements TextWatcher {
    public final SongEditActivity activity;
    public final int kind;

    public MarkerTimeWatcher(SongEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            if (activity.startText.hasFocus()) {
                activity.startPosition = activity.waveformView.secondsToPixels(Double.parseDouble(activity.startText.getText().toString()));
                activity.updateDisplay();
            }
            if (activity.endText.hasFocus()) {
                activity.endPosition = activity.waveformView.secondsToPixels(Double.parseDouble(activity.endText.getText().toString()));
                activity.updateDisplay();
            }
        } catch (NumberFormatException e) {
            // A field being typed (empty or just ".") keeps the marker where it is.
        }
    }
}
