package p6;

/** The owner a dialog listener belongs to. */
public class k_2 {
}
