// Stand-in for the outside ffmpeg runner that R8 left in the package com.bumptech.glide (not Glide; a
// command-string runner with success / failure / progress callbacks). It runs the command through the
// RxFFmpegInvoke stand-in, so both of the app's runners run the same ffmpeg program.
package com.bumptech.glide;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import player.VideoCallback;

public final class FFmpegRunner {
    private FFmpegRunner() {
    }

    /**
     * Runs ffmpeg with cmd, the arguments without the program's name, separated by spaces (the callers
     * build them so and strip spaces from the paths). Callbacks arrive on the main looper.
     */
    public static void run(String cmd, final VideoCallback callback) {
        String[] args = ("ffmpeg " + cmd.trim()).split(" +");
        RxFFmpegInvoke.getInstance().runCommandRxJava(args).subscribe(new RxFFmpegSubscriber() {
            @Override
            public void onFinish() {
                callback.onSavingFinished();
            }

            @Override
            public void onProgress(int progress, long progressTime) {
                callback.onProgressChanged(progress / 100f);
            }

            @Override
            public void onCancel() {
                callback.onFailure();
            }

            @Override
            public void onError(String message) {
                callback.onFailure();
            }
        });
    }
}
