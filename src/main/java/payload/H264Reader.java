package payload;

/**
 * Reads an H.264 video stream; captions go to the given reader.
 */
public final class H264Reader {
    public final CaptionSeiReader captionReader;
    public final boolean allowNonIdrKeyframes;
    public final boolean detectAccessUnits;

    public H264Reader(CaptionSeiReader captionReader, boolean allowNonIdrKeyframes, boolean detectAccessUnits) {
        this.captionReader = captionReader;
        this.allowNonIdrKeyframes = allowNonIdrKeyframes;
        this.detectAccessUnits = detectAccessUnits;
    }
}
