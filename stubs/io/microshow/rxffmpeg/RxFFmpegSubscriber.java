// Stand-in for RxFFmpeg's io.microshow.rxffmpeg.RxFFmpegSubscriber (com.github.microshow:RxFFmpeg is not served):
// an RxJava 2 subscriber that turns the command's stream into finish / progress / error callbacks
// (the stand-in never cancels a command, so nothing calls onCancel).
package io.microshow.rxffmpeg;

import io.reactivex.subscribers.DisposableSubscriber;

public abstract class RxFFmpegSubscriber extends DisposableSubscriber<RxFFmpegProgress> {

    public abstract void onFinish();

    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);

    @Override
    public void onNext(RxFFmpegProgress p) {
        onProgress(p.progress, p.progressTime);
    }

    @Override
    public void onError(Throwable t) {
        onError(t.getMessage());
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
