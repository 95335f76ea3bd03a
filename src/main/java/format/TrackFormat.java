/*
 * Immutable description of a text track: identifiers, language, selection flags, channel, DRM
 * data, subsample offset and initialization data, all fixed at construction.
 */
package format;

import java.util.List;

/**
 * The format of a text track.
 */
public final class TrackFormat {
    public final String id;
    public final String mimeType;
    public final int selectionFlags;
    public final String language;
    public final int channel;
    public final Object drmInitData;
    public final long subsampleOffsetUs;
    /**
     * The list reference is stored as given, so later changes made through the caller's reference
     * show here.
     */
    public final List initializationData;

    public TrackFormat(String id, String mimeType, int selectionFlags, String language, int channel, Object drmInitData, long subsampleOffsetUs, List initializationData) {
        this.id = id;
        this.mimeType = mimeType;
        this.selectionFlags = selectionFlags;
        this.language = language;
        this.channel = channel;
        this.drmInitData = drmInitData;
        this.subsampleOffsetUs = subsampleOffsetUs;
        this.initializationData = initializationData;
    }

    /**
     * Factory that passes every argument straight to the constructor; no field is checked or
     * defaulted, so nulls are stored as given.
     */
    public static TrackFormat createTextFormat(String id, String mimeType, int selectionFlags, String language, int channel, Object drmInitData, long subsampleOffsetUs, List initializationData) {
        return new TrackFormat(id, mimeType, selectionFlags, language, channel, drmInitData, subsampleOffsetUs, initializationData);
    }
}
