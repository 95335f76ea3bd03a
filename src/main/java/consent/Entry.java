package consent;

/**
 * Base of the empty marker classes in extractor/.
 */
public class Entry {
}
