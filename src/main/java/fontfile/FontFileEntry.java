package fontfile;

import android.net.Uri;

/** One font file a font provider returned. */
public class FontFileEntry {
    public Uri uri;
    public int weight;
    public boolean italic;
}
