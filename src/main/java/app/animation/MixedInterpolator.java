/*
 * Maps animation progress to an output value in one of two ways chosen by mode. Modes 0 to 2 treat
 * delegate as an array of y values paired with xValues and interpolate linearly between the two
 * points around the input. Any other mode treats delegate as a TimeInterpolator and applies it
 * inside whichever xValues segment holds the input, or over the whole range if no segment does.
 * The only constructor sets mode 3 and a PathInterpolator delegate, so objects it builds take the
 * segment path.
 */
package app.animation;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import compat.FloatMath;

public final class MixedInterpolator implements Interpolator {
    public final int mode;
    /**
     * A float[] of y values in modes 0 to 2 and a TimeInterpolator otherwise; getInterpolation
     * casts it according to mode.
     */
    public final Object delegate;
    /**
     * Boundaries, expected in ascending order: sample x positions in modes 0 to 2, segment edges
     * otherwise.
     */
    public float[] xValues;

    public MixedInterpolator(PathInterpolator intpolator, float[] values) {
        mode = 3;
        this.delegate = intpolator;
        this.xValues = values;
    }

    @Override
    public final float getInterpolation(float input) {
        // Starts at 1, so an input of 1 or more returns 1 untouched, while an input of 0 or less
        // returns 0.
        float result = 1.0f;
        int low = 0;
        switch (mode) {
            case 0:
                if (input <= 0.0f) {
                    result = 0.0f;
                } else if (!(input >= 1.0f)) {
                    // The binary search leaves low and high adjacent with xValues[low] <= input <
                    // xValues[high]; for example, xValues {0, 0.5, 1} and input 0.75 give mid 1,
                    // so low becomes 1 and high stays 2.
                    int high = this.xValues.length - 1;
                    while (high - low > 1) {
                        int mid = (low + high) / 2;
                        if (input < this.xValues[mid]) {
                            high = mid;
                        } else {
                            low = mid;
                        }
                    }
                    float highX = this.xValues[high];
                    float lowX = this.xValues[low];
                    float span = highX - lowX;
                    // Two equal x values would divide by zero, so the y at low is used as it is.
                    if (span == 0.0f) {
                        result = ((float[]) this.delegate)[low];
                    } else {
                        float[] yValues = (float[]) this.delegate;
                        float lowY = yValues[low];
                        // The fraction of the way from lowX to highX, which is 0.5 in the example
                        // above, goes to FloatMath.lerp together with both y values.
                        result = FloatMath.lerp(yValues[high], lowY, (input - lowX) / span, lowY);
                    }
                }
                return result;
            case 1:
                if (input <= 0.0f) {
                    result = 0.0f;
                } else if (!(input >= 1.0f)) {
                    int high = this.xValues.length - 1;
                    while (high - low > 1) {
                        int mid = (low + high) / 2;
                        if (input < this.xValues[mid]) {
                            high = mid;
                        } else {
                            low = mid;
                        }
                    }
                    float highX = this.xValues[high];
                    float lowX = this.xValues[low];
                    float span = highX - lowX;
                    if (span == 0.0f) {
                        result = ((float[]) this.delegate)[low];
                    } else {
                        float[] yValues = (float[]) this.delegate;
                        float lowY = yValues[low];
                        result = FloatMath.lerp(yValues[high], lowY, (input - lowX) / span, lowY);
                    }
                }
                return result;
            case 2:
                if (input <= 0.0f) {
                    result = 0.0f;
                } else if (!(input >= 1.0f)) {
                    int high = this.xValues.length - 1;
                    while (high - low > 1) {
                        int mid = (low + high) / 2;
                        if (input < this.xValues[mid]) {
                            high = mid;
                        } else {
                            low = mid;
                        }
                    }
                    float highX = this.xValues[high];
                    float lowX = this.xValues[low];
                    float span = highX - lowX;
                    if (span == 0.0f) {
                        result = ((float[]) this.delegate)[low];
                    } else {
                        float[] yValues = (float[]) this.delegate;
                        float lowY = yValues[low];
                        result = FloatMath.lerp(yValues[high], lowY, (input - lowX) / span, lowY);
                    }
                }
                return result;
            default:
                if (this.xValues.length > 1) {
                    while (true) {
                        if (low >= this.xValues.length - 1) {
                            break;
                        }
                        float start = this.xValues[low];
                        float end = this.xValues[low + 1];
                        float duration = end - start;
                        // Interpolate within the segment that contains the input.
                        if (input >= start && input <= end) {
                            // Rescales the input to 0..1 within the segment, applies the delegate,
                            // then maps back; with edges {0, 0.5, 1} and input 0.75, the second
                            // segment gives 0.5 + f(0.5) * 0.5. Both edges are inclusive, so an
                            // input of exactly 0.5 falls in the first segment.
                            return start + (((TimeInterpolator) this.delegate).getInterpolation((input - start) / duration) * duration);
                        }
                        low++;
                    }
                }

                // An input outside every segment, or a table with fewer than two edges, goes to
                // the delegate unchanged.
                return ((TimeInterpolator) this.delegate).getInterpolation(input);
        }
    }
}
