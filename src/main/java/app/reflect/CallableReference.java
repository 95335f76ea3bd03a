/*
 * Base for references to callables, holding receiver, owning class, name, signature and a flag
 * choosing how the owner is wrapped.
 */
package app.reflect;

import java.io.Serializable;

import app.reflection.ReflectionDeclaration;

public abstract class CallableReference implements ReflectionDeclaration, Serializable {

    /**
     * Transient, so serialization drops it while the final fields are kept.
     */
    public transient ReflectionDeclaration reflected;

    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final boolean topLevel;

    public CallableReference(Object receiver, Class owner, String name, String signature, boolean topLevel) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.topLevel = topLevel;
    }

    public final ClassOwner getOwner() {
        // A null owner gives null; topLevel true wraps it in JavaClassOwner, otherwise in
        // DeclaringClassOwner, with a new wrapper on each call.
        return owner != null
                ? topLevel
                    ? new JavaClassOwner(owner)
                    : new DeclaringClassOwner(owner)
                : null;
    }
}
