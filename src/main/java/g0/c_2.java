package g0;

/** Insets: left (a), top (b), right (c), bottom (d). */
public class c_2 {
    public int a;
    public int b;
    public int c;
    public int d;
}
