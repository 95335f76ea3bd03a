package q5;

/** Adjusts timestamps; nothing in the tree reads its members. */
public class p_2 {
}
