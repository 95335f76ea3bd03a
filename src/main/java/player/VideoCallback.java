package player;

/**
 * Callback of the command runner com.bumptech.glide.FFmpegRunner.run: the command succeeded, failed, or reports its
 * progress (0 to 1).
 */
public interface VideoCallback {
    void onSavingFinished();

    void onFailure();

    void onProgressChanged(float progress);
}
