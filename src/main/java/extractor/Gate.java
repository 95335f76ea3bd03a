/*
 * Final subclass of Entry with an empty body.
 */
package extractor;

import consent.Entry;

public final class Gate extends Entry {
}
