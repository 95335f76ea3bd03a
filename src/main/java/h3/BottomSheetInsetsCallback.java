package h3;

/** Window insets callback of a bottom sheet: the behavior and whether gesture insets apply. */
public class BottomSheetInsetsCallback {
    public Object behavior;
    public boolean useGestureInsets;
}
