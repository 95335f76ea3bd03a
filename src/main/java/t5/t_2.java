package t5;

/** Holds the owner (n) of a dialog. */
public class t_2 {
    public Object n;
}
