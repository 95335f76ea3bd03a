package i4;

/** Input an extractor reads; f is the peek position. */
public class ExtractorInput {
    public int f;
}
