package c6;

/** A result set once; b(value) sets it. */
public class r_2 {
    public Object value;

    public void b(Object value) {
        this.value = value;
    }
}
