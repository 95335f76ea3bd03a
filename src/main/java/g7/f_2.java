package g7;

/** A registered listener entry. */
public class f_2 {
}
