package f6;

/** Marker interface; no method of it is left. */
public interface b_2 {
}
