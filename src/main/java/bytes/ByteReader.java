/*
 * Reads a byte array in order; each read or skip moves position forward, and nothing checks bounds
 * beyond the array's own indexing.
 */
package bytes;

import java.nio.charset.StandardCharsets;

/**
 * Reads bytes from an array, moving position forward.
 */
public final class ByteReader {
    public final byte[] data;
    public final int kind;
    public int position;

    public ByteReader(byte[] data, int kind) {
        this.data = data;
        this.kind = kind;
    }

    public int bytesLeft() {
        return data.length - position;
    }

    public int readUnsignedByte() {
        // Masking gives 0 to 255, so byte 0xFF reads as 255, not -1.
        return data[position++] & 0xff;
    }

    public String readString(int length) {
        String s = new String(data, position, length, StandardCharsets.UTF_8);
        position += length;
        return s;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
