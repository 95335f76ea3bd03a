/*
 * Immutable pairing of a class with an EncoderFactory, both fixed by the constructor.
 */
package app.ads;

import app.data.EncoderFactory;

public final class ClassEncoderPair {
    public final Class targetClass;
    public final EncoderFactory factory;

    public ClassEncoderPair(Class cls, EncoderFactory encoderFactory) {
        this.targetClass = cls;
        this.factory = encoderFactory;
    }
}
