package s3;

/** A decoder entry: its data class (a) and resource class (b). */
public class d_2 {
    public Class a;
    public Class b;
}
