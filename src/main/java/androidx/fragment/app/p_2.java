package androidx.fragment.app;

/**
 * A fragment; j() is the manager it belongs to.
 */
public class p_2 {
    public i0_2 manager;

    public i0_2 j() {
        return manager;
    }
}
