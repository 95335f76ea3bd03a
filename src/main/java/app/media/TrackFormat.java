package app.media;

/**
 * The format of a media track, as far as decoder errors describe it.
 */
public class TrackFormat {
    public String sampleMimeType;
}
