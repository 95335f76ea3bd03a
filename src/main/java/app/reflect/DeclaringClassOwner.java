package app.reflect;

/**
 * The class that declares a member which is not top-level.
 */
public final class DeclaringClassOwner implements ClassOwner {
    public final Class jClass;

    public DeclaringClassOwner(Class jClass) {
        this.jClass = jClass;
    }

    @Override
    public Class getJClass() {
        return jClass;
    }
}
