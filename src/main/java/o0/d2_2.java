package o0;

/** Window insets: a holds them by type; a() gives the bottom system window inset. */
public class d2_2 {
    public a2_2 a = new a2_2();

    public int a() {
        return a.f(7).d;
    }
}
