/*
 * Mutable single-value box; toString shows "null" when value is null.
 */
package app.reflect;

import java.io.Serializable;

public final class ValueHolder implements Serializable {

    public Object value;

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
