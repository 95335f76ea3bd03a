package a2;

/** A result handed to the renderer event listener; nothing in the tree reads its members. */
public class p_2 {
}
