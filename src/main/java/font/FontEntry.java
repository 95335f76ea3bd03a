package font;

/** One font file of a family declared in resources. */
public class FontEntry {
    public String fileName;
    public int resourceId;
    public int weight;
    public boolean italic;
}
