package stub.backend;

import java.io.ByteArrayOutputStream;

/**
 * The stub's media, made in code: silent AAC-LC audio (48 kHz stereo), each access unit 1024 samples,
 * framed as ADTS for the HLS streams' segments.
 */
public final class Media {
    public static final int SAMPLE_RATE = 48000;
    public static final int SAMPLES_PER_FRAME = 1024;
    /** Access units per segment: 90 x 1024 samples = 1.92 s at 48 kHz. */
    public static final int FRAMES_PER_SEGMENT = 90;
    public static final double SEGMENT_SECONDS = (double) FRAMES_PER_SEGMENT * SAMPLES_PER_FRAME / SAMPLE_RATE;

    private Media() {
    }

    /**
     * One silent AAC-LC raw data block for two channels: a channel pair element whose two channel streams
     * code no scale factor band (max_sfb 0, so all spectral lines are zero), then the END element.
     */
    public static byte[] silentAccessUnit() {
        Bits bits = new Bits();
        bits.put(1, 3).put(0, 4).put(0, 1); // ID_CPE, element tag 0, no common window
        for (int channel = 0; channel < 2; channel++) {
            bits.put(100, 8);                // global gain
            bits.put(0, 1).put(0, 2).put(0, 1).put(0, 6).put(0, 1); // ics_info: long window, max_sfb 0, no prediction
            bits.put(0, 1).put(0, 1).put(0, 1); // no pulse, TNS or gain control data
        }
        bits.put(7, 3); // ID_END
        return bits.toBytes();
    }

    /** An ADTS segment: FRAMES_PER_SEGMENT silent access units, each behind its 7-byte ADTS header. */
    public static byte[] adtsSegment() {
        byte[] unit = silentAccessUnit();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < FRAMES_PER_SEGMENT; i++) {
            int length = 7 + unit.length;
            Bits header = new Bits();
            header.put(0xFFF, 12).put(0, 1).put(0, 2).put(1, 1); // sync word, MPEG-4, layer 0, no CRC
            header.put(1, 2).put(3, 4).put(0, 1).put(2, 3);      // AAC LC, 48 kHz, private bit, 2 channels
            header.put(0, 4).put(length, 13).put(0x7FF, 11).put(0, 2); // flags, frame length, VBR fullness, 1 block
            out.writeBytes(header.toBytes());
            out.writeBytes(unit);
        }
        return out.toByteArray();
    }

    /** Writes bit fields most significant bit first; toBytes pads the last byte with zeros. */
    static final class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int current;
        private int used;

        Bits put(int value, int count) {
            for (int i = count - 1; i >= 0; i--) {
                current = (current << 1) | ((value >> i) & 1);
                if (++used == 8) {
                    out.write(current);
                    current = 0;
                    used = 0;
                }
            }
            return this;
        }

        byte[] toBytes() {
            if (used > 0) put(0, 8 - used);
            return out.toByteArray();
        }
    }
}
