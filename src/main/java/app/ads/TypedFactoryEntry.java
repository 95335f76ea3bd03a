/*
 * Immutable triple of an input class, an output class and the TypedFactory linking them, all fixed
 * by the constructor.
 */
package app.ads;

import app.data.TypedFactory;

public final class TypedFactoryEntry {
    public final Class inputClass;
    public final Class outputClass;
    public final TypedFactory factory;

    public TypedFactoryEntry(Class inputClass, Class outputClass, TypedFactory typedFactory) {
        this.inputClass = inputClass;
        this.outputClass = outputClass;
        this.factory = typedFactory;
    }
}
