// Stand-in for RxFFmpeg's io.microshow.rxffmpeg.RxFFmpegInvoke (com.github.microshow:RxFFmpeg is not served):
// runs Debian's ffmpeg program instead of the bundled native library. The array is taken as the library takes
// it, as ffmpeg's argv: element 0 is the program's name and is skipped. Progress comes from ffmpeg's "time="
// reports against the input's "Duration:"; exit code 0 finishes the stream, any other code fails it with
// ffmpeg's last output line. Work runs on RxJava's io scheduler, results arrive on the main looper.
package io.microshow.rxffmpeg;

import android.os.Looper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RxFFmpegInvoke {
    public static final String FFMPEG = "/usr/bin/ffmpeg";
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public Flowable<RxFFmpegProgress> runCommandRxJava(final String[] command) {
        return Flowable.<RxFFmpegProgress>create(emitter -> {
            List<String> argv = new ArrayList<>();
            argv.add(FFMPEG);
            for (int i = 1; i < command.length; i++) {
                argv.add(command[i]);
            }
            ProcessBuilder builder = new ProcessBuilder(argv)
                    .redirectInput(new File("/dev/null"))
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD);
            Process process = builder.start();
            emitter.setCancellable(process::destroy);
            long durationUs = 0;
            String last = "";
            StringBuilder line = new StringBuilder();
            InputStream err = new BufferedInputStream(process.getErrorStream());
            int c;
            while ((c = err.read()) != -1) {
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                if (line.length() == 0) {
                    continue;
                }
                String text = line.toString();
                line.setLength(0);
                last = text;
                Matcher d = DURATION.matcher(text);
                if (durationUs == 0 && d.find()) {
                    durationUs = micros(d);
                }
                Matcher t = TIME.matcher(text);
                if (t.find()) {
                    long timeUs = micros(t);
                    int percent = durationUs > 0 ? (int) Math.min(100, timeUs * 100 / durationUs) : 0;
                    emitter.onNext(new RxFFmpegProgress(0, percent, timeUs));
                }
            }
            if (line.length() > 0) {
                last = line.toString();
            }
            int code = process.waitFor();
            if (emitter.isCancelled()) {
                return;
            }
            if (code == 0) {
                emitter.onComplete();
            } else {
                emitter.onError(new IOException("ffmpeg exit code " + code + ": " + last));
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper()));
    }

    private static long micros(Matcher m) {
        return (Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60) * 1000000L
                + (long) (Double.parseDouble(m.group(3)) * 1000000);
    }
}
