package widget.coordinator;

/**
 * What a CoordinatorLayout child's behavior learns: the layout params it is attached to.
 */
public abstract class Behavior {
    public void onAttachedToLayoutParams(CoordinatorLayoutParams params) {
    }
}
