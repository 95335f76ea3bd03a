/*
 * Wraps a non-null Class as a ClassOwner whose equality, hash and text follow that class.
 */
package app.reflect;

import consent.KotlinIntrinsics;

public final class JavaClassOwner implements ClassOwner {

    public final Class jClass;

    public JavaClassOwner(Class jClass) {
        KotlinIntrinsics.checkNotNullParameter(jClass, "jClass");
        this.jClass = jClass;
    }

    @Override
    public final Class getJClass() {
        return jClass;
    }

    @Override
    public final boolean equals(Object other) {
        // Equal only to another JavaClassOwner around an equal Class, consistent with hashCode
        // below.
        return other instanceof JavaClassOwner
                && KotlinIntrinsics.areEqual(jClass, ((JavaClassOwner) other).jClass);
    }

    @Override
    public final int hashCode() {
        return jClass.hashCode();
    }

    @Override
    public final String toString() {
        // E.g. String.class gives "class java.lang.String (Kotlin reflection is not available)".
        return jClass + " (Kotlin reflection is not available)";
    }
}
