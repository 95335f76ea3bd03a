package app.joiner.ui;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;

/**
 * The song file of the song editor, an mp3 read frame by frame: the byte offset and length of
 * each frame, and a loudness per frame (the largest global gain of its granules) for the
 * waveform. Trimming copies whole frames, so the song is not decoded or encoded again.
 */
public final class AudioCutter {
    /** Told the fraction read so far; returning false stops reading. */
    public interface ProgressListener {
        boolean reportProgress(double fractionComplete);
    }

    private static final int[] BITRATES_V1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] BITRATES_V2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    private static final int[][] SAMPLE_RATES = {{11025, 12000, 8000}, null, {22050, 24000, 16000}, {44100, 48000, 32000}};

    public File file;
    public int numFrames;
    public int[] frameOffsets = new int[0];
    public int[] frameLengths = new int[0];
    public int[] frameGains = new int[0];
    public int sampleRate;
    public int samplesPerFrame;

    /** Reads the frames of the mp3 at path. */
    public static AudioCutter processFile(String path, ProgressListener listener) throws IOException {
        AudioCutter song = new AudioCutter();
        song.file = new File(path);
        byte[] data = read(song.file);
        int pos = 0;
        // An ID3v2 tag at the start is skipped: 10 header bytes and a size of 4 x 7 bits.
        if (data.length > 10 && data[0] == 'I' && data[1] == 'D' && data[2] == '3') {
            pos = 10 + ((data[6] & 0x7f) << 21 | (data[7] & 0x7f) << 14 | (data[8] & 0x7f) << 7 | (data[9] & 0x7f));
        }
        int capacity = 1024;
        int[] offsets = new int[capacity], lengths = new int[capacity], gains = new int[capacity];
        int count = 0;
        while (pos + 4 <= data.length) {
            int length = song.frameLength(data, pos);
            if (length <= 0 || pos + length > data.length) {
                pos++;
                continue;
            }
            if (count == capacity) {
                capacity *= 2;
                offsets = Arrays.copyOf(offsets, capacity);
                lengths = Arrays.copyOf(lengths, capacity);
                gains = Arrays.copyOf(gains, capacity);
            }
            offsets[count] = pos;
            lengths[count] = length;
            gains[count] = globalGain(data, pos);
            count++;
            pos += length;
            if (listener != null && count % 200 == 0 && !listener.reportProgress((double) pos / data.length)) {
                break;
            }
        }
        song.numFrames = count;
        song.frameOffsets = Arrays.copyOf(offsets, count);
        song.frameLengths = Arrays.copyOf(lengths, count);
        song.frameGains = Arrays.copyOf(gains, count);
        return song;
    }

    /** The length of the Layer III frame whose header starts at pos, or 0 if none starts there. */
    private int frameLength(byte[] data, int pos) {
        int b1 = data[pos + 1] & 0xff, b2 = data[pos + 2] & 0xff;
        int version = (b1 >> 3) & 3;
        int bitrateIndex = b2 >> 4, rateIndex = (b2 >> 2) & 3;
        if ((data[pos] & 0xff) != 0xff || (b1 & 0xe0) != 0xe0 || version == 1 || ((b1 >> 1) & 3) != 1
                || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
            return 0;
        }
        int rate = SAMPLE_RATES[version][rateIndex];
        boolean mpeg1 = version == 3;
        int bitrate = (mpeg1 ? BITRATES_V1 : BITRATES_V2)[bitrateIndex];
        if (sampleRate == 0) {
            sampleRate = rate;
            samplesPerFrame = mpeg1 ? 1152 : 576;
        }
        return (mpeg1 ? 144000 : 72000) * bitrate / rate + ((b2 >> 1) & 1);
    }

    /** The largest global gain (0-255) of the frame's granules and channels, from its side info. */
    private static int globalGain(byte[] data, int pos) {
        boolean mpeg1 = ((data[pos + 1] >> 3) & 3) == 3;
        boolean crc = (data[pos + 1] & 1) == 0;
        int channels = ((data[pos + 3] >> 6) & 3) == 3 ? 1 : 2;
        long bit = (pos + 4 + (crc ? 2 : 0)) * 8L;
        // main_data_begin, private bits and (MPEG-1) the scale factor selection come first.
        bit += mpeg1 ? 9 + (channels == 1 ? 5 : 3) + 4 * channels : 8 + channels;
        int granules = mpeg1 ? 2 : 1;
        int perGranule = mpeg1 ? 59 : 63;
        int max = 0;
        for (int i = 0; i < granules * channels; i++) {
            // part2_3_length (12) and big_values (9) come before the 8-bit global gain.
            max = Math.max(max, bits(data, bit + i * perGranule + 21, 8));
        }
        return max;
    }

    private static int bits(byte[] data, long start, int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            int index = (int) ((start + i) >> 3);
            int b = index < data.length ? data[index] : 0;
            value = value << 1 | ((b >> (7 - (int) ((start + i) & 7))) & 1);
        }
        return value;
    }

    private static byte[] read(File file) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] data = new byte[(int) in.length()];
            in.readFully(data);
            return data;
        }
    }

    /** The byte offset of a frame, or -1 past the last one. */
    public int frameToByte(int frame) {
        return frame >= 0 && frame < numFrames ? frameOffsets[frame] : -1;
    }

    /** Writes frames start to start + count - 1 (those that exist) to out. */
    public void trim(File out, int start, int count) throws IOException {
        byte[] data = read(file);
        try (OutputStream stream = new FileOutputStream(out)) {
            for (int i = Math.max(start, 0); i < Math.min(start + count, numFrames); i++) {
                stream.write(data, frameOffsets[i], frameLengths[i]);
            }
        }
    }
}
