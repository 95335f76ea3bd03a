package payload;

/**
 * Reads an H.262 video stream; captions go to the given reader.
 */
public final class H262Reader {
    public final CaptionSeiReader captionReader;

    public H262Reader(CaptionSeiReader captionReader) {
        this.captionReader = captionReader;
    }
}
