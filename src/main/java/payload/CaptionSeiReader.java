package payload;

import java.util.List;

/**
 * Reads caption messages (kind) and gives them the listed formats.
 */
public final class CaptionSeiReader {
    public final int kind;
    public final List formats;

    public CaptionSeiReader(int kind, List formats) {
        this.kind = kind;
        this.formats = formats;
    }
}
