package i4;

/** Input an extractor reads; f is the peek position. */
public class i_2 {
    public int f;
}
