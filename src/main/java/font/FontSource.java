package font;

/** Where a font family is requested from. */
public class FontSource {
}
