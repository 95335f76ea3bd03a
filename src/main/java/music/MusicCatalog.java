package music;

/**
 * Which thumbs the slow/fast range bar draws: the cut screen sets alternateThumbs, the compress,
 * format, slow and fast screens clear it again when they come to the front.
 */
public final class MusicCatalog {
    public static boolean alternateThumbs;
}
