package c6;

/** A result set once; set(value) sets it. */
public class ResultSlot {
    public Object value;

    public void set(Object value) {
        this.value = value;
    }
}
