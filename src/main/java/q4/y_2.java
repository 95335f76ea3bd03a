package q4;

/** Section reader that hands each section to a program map reader. */
public class y_2 {
    public final a0_2 reader;

    public y_2(a0_2 reader) {
        this.reader = reader;
    }
}
