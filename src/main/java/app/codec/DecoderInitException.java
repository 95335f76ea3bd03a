/*
 * Checked exception for a decoder that failed to initialize, carrying its MIME type, whether it
 * can be recovered from, optional codec info and a diagnostic key.
 */
package app.codec;

import app.media.TrackFormat;

public final class DecoderInitException extends Exception {
    public final CodecInfo detail;
    public final String diagnosticKey;
    public final boolean isRecoverable;
    public final String mimeType;

    public DecoderInitException(String message, Throwable cause, String mimeType, boolean recoverable, CodecInfo codecInfo, String diagnosticKey) {
        super(message, cause);
        this.mimeType = mimeType;
        this.isRecoverable = recoverable;
        this.detail = codecInfo;
        this.diagnosticKey = diagnosticKey;
    }

    public DecoderInitException(TrackFormat format, CodecQueryException codecQueryException, boolean recoverable, int errorCode) {
        // The key gets "neg_" before the absolute code for negatives, so -5 ends in "_neg_5" and 5
        // in "_5"; codec info is null on this path.
        this("Decoder init failed: [" + errorCode + "], " + format, codecQueryException, format.sampleMimeType, recoverable, null, "com.google.android.exoplayer2.mediacodec.MediaCodecRenderer_" + (errorCode < 0 ? "neg_" : "") + Math.abs(errorCode));
    }
}
