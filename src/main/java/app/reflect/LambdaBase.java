/*
 * Serializable base for lambdas whose text form is the function interface they implement.
 */
package app.reflect;

import java.io.Serializable;

import consent.KotlinIntrinsics;

public abstract class LambdaBase implements Serializable {

    /**
     * The arity is accepted but not stored.
     */
    public LambdaBase(int arity) {
    }

    @Override
    public final String toString() {
        // Renders the implemented function type without the kotlin.jvm.functions package prefix
        String lambda = getClass().getGenericInterfaces()[0].toString();
        // The 21 stripped characters are exactly that prefix, turning
        // kotlin.jvm.functions.Function1<...> into Function1<...>; a subclass implementing no
        // interface makes the [0] lookup throw.
        if (lambda.startsWith("kotlin.jvm.functions.")) {
            lambda = lambda.substring(21);
        }
        KotlinIntrinsics.checkNotNullExpressionValue(lambda, "renderLambdaToString(this)");
        return lambda;
    }
}
