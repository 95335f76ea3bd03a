package app.reflect;

/**
 * Something declared in a Java class, which it hands back.
 */
public interface ClassOwner {
    Class getJClass();
}
