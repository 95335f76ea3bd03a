package app.transcode;

/**
 * Transcoder that leaves its input unchanged.
 */
public final class DefaultTranscoder {
}
