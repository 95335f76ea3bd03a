package payload;

/**
 * Reads an H.265 video stream; captions go to the given reader.
 */
public final class H265Reader {
    public final CaptionSeiReader captionReader;

    public H265Reader(CaptionSeiReader captionReader) {
        this.captionReader = captionReader;
    }
}
