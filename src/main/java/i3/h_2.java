package i3;

/** Pool of arrays; d(size, type) hands one out. */
public interface h_2 {
    Object d(int size, Class arrayClass);
}
