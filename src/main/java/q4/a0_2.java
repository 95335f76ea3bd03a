package q4;

/** Reads the program map of one program id for the transport stream reader. */
public class a0_2 {
    public final b0_2 reader;
    public final int pid;

    public a0_2(b0_2 reader, int pid) {
        this.reader = reader;
        this.pid = pid;
    }
}
