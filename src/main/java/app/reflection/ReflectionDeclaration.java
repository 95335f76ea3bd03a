package app.reflection;

/**
 * A callable declaration seen through reflection.
 */
public interface ReflectionDeclaration {
}
