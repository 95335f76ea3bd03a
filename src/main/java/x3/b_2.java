package x3;

/** Reads bytes from data, from position up to limit. */
public class b_2 {
    public byte[] data = new byte[0];
    public int position;
    public int limit;

    /** Bytes left to read. */
    public int a() {
        return limit - position;
    }

    /** Reads length bytes into buffer at offset. */
    public void b(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }

    /** Reads one unsigned byte. */
    public int n() {
        return data[position++] & 255;
    }

    /** Skips count bytes. */
    public void z(int count) {
        position += count;
    }
}
