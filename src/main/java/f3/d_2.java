package f3;

/** Failure reading from a data source. */
public class d_2 extends Exception {
}
