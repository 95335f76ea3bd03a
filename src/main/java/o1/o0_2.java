package o1;

/** A view's initial padding: start (a), end (c), bottom (d). */
public class o0_2 {
    public int a;
    public int c;
    public int d;
}
