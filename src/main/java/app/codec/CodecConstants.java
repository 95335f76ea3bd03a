/*
 * Holds one shared Placeholder instance, created when the interface is initialized.
 */
package app.codec;

import app.common.Placeholder;

public interface CodecConstants {

    public static final Placeholder placeholder = new Placeholder();
}
