package n7;

/** A drawable part held in pairs; nothing in the tree reads its members. */
public class d_2 {
}
