// Stand-in for RxFFmpeg's io.microshow.rxffmpeg.RxFFmpegProgress (com.github.microshow:RxFFmpeg is not served):
// one progress report of a running ffmpeg command.
package io.microshow.rxffmpeg;

public class RxFFmpegProgress {
    /** Percent done, 0 to 100. */
    public int progress;
    /** Position reached in the output, in microseconds. */
    public long progressTime;

    public RxFFmpegProgress(int state, int progress, long progressTime) {
        this.progress = progress;
        this.progressTime = progressTime;
    }
}
