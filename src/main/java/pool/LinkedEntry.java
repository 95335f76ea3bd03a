package pool;

import java.util.ArrayList;

/**
 * One group of a circular list: its key and its values. A new entry is linked to itself.
 */
public final class LinkedEntry {
    public final Poolable key;
    public ArrayList values;
    public LinkedEntry prev = this;
    public LinkedEntry next = this;

    public LinkedEntry(Poolable key) {
        this.key = key;
    }
}
