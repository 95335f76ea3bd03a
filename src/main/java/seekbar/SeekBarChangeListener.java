package seekbar;

/**
 * The screen a VideoSliceSeekBarH reports its thumbs to; the bar updates that screen (the crop
 * screen) itself once one is set.
 */
public interface SeekBarChangeListener {
}
