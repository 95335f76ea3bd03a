package font;

/** One font file of a family declared in resources. */
public class FontEntry {
    public String fileName;
    public int ttcIndex;
    public int weight;
    public boolean italic;
}
