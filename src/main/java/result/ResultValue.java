package result;

/**
 * A request result: code 0 with its value, or a failure code.
 */
public final class ResultValue {
    public final int code;
    public final Object value;

    public ResultValue(int code, Object value) {
        this.code = code;
        this.value = value;
    }
}
