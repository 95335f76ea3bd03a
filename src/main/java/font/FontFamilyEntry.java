package font;

/** A font family declared in resources, with its files. */
public class FontFamilyEntry {
    public FontEntry[] entries;
}
