package d4;

/** Listener of audio or video renderer events. */
public interface q0_2 {
}
