package compat;

public abstract class FloatMath {
    /**
     * The point fraction of the way from start to end, counted from base.
     */
    public static float lerp(float end, float start, float fraction, float base) {
        return base + (end - start) * fraction;
    }
}
