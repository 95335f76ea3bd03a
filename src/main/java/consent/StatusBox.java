package consent;

import model.StatusData;

/**
 * Mutable holder whose fields start as false and null until assigned.
 */
public final class StatusBox {
    public boolean enabled;
    public String text;
    public StatusData data;
}
