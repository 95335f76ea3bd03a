package app.ads;

import app.data.TypedFactory;

/**
 * Binds an input and output class pair to the factory that converts between them.
 */
public final class TypedFactoryEntry {
    public final Class inputClass;
    public final Class outputClass;
    public final TypedFactory factory;

    public TypedFactoryEntry(Class cls, Class cls2, TypedFactory typedFactory) {
        this.inputClass = cls;
        this.outputClass = cls2;
        this.factory = typedFactory;
    }
}
