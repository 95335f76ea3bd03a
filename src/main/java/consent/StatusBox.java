/*
 * Mutable holder for an enabled flag, text and a consent settings object.
 */
package consent;

import model.ConsentSettings;

public final class StatusBox {
    public boolean enabled;
    public String text;
    public ConsentSettings data;
}
