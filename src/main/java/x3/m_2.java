/*
 * Hash key built from three Class references that stay fixed after construction; two keys match
 * only when all three positions hold the same classes in the same order.
 */
package x3;

import java.util.Objects;

/** Key made of three classes. */
public class m_2 {
    public final Class first;
    public final Class second;
    public final Class third;

    public m_2(Class first, Class second, Class third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        // Classes are compared by identity, and Objects.hash combines the same three fields, so
        // equal keys always hash equally.
        return o instanceof m_2 && first == ((m_2) o).first && second == ((m_2) o).second && third == ((m_2) o).third;
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second, third);
    }
}
