package d4;

/** Decoder counters passed to a renderer listener; nothing in the tree reads its members. */
public class b0_2 {
}
