package i4;

/** Reads bits, most significant first, from the bytes in d. */
public class x_2 {
    public byte[] d;
    public int limit;
    private int position;

    public x_2(byte[] data, int limit) {
        this.d = data;
        this.limit = limit;
    }

    /** Moves to a bit position. */
    public void m(int bitPosition) {
        position = bitPosition;
    }

    /** Reads numBits bits as an int. */
    public int h(int numBits) {
        int value = 0;
        for (int i = 0; i < numBits; i++, position++) {
            value = (value << 1) | ((d[position >> 3] >> (7 - (position & 7))) & 1);
        }
        return value;
    }

    /** Skips numBits bits. */
    public void p(int numBits) {
        position += numBits;
    }
}
