package q6;

/** Client whose play services version is checked; c() gives the minimum version. */
public interface i_2 {
    int c();
}
