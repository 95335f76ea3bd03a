/*
 * Immutable map key of three classes. equals compares each class by identity, and hashCode
 * combines the same three classes, so equal keys always hash alike. Null classes are allowed and
 * match only null.
 */
package app.key;

import java.util.Objects;

/**
 * Map key made of three classes.
 */
public final class ClassKey {
    public final Class first;
    public final Class second;
    public final Class third;

    public ClassKey(Class first, Class second, Class third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ClassKey && first == ((ClassKey) o).first && second == ((ClassKey) o).second && third == ((ClassKey) o).third;
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second, third);
    }
}
