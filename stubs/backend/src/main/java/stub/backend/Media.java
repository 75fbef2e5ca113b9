package stub.backend;

import java.io.ByteArrayOutputStream;

/**
 * The stub's media, made in code: silent AAC-LC audio (48 kHz stereo), each access unit 1024 samples,
 * framed as ADTS for the HLS streams' segments and as fragmented MP4 (an init segment and media
 * segments) for the DASH manifests.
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

    /** The fragmented MP4 init segment of one AAC-LC audio track (track 1, timescale SAMPLE_RATE), no samples of its own. */
    public static byte[] fmp4Init() {
        byte[] matrix = ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000);
        byte[] mvhd = box("mvhd", ints(0, 0, 0, 1000, 0, 0x10000), shorts(0x100, 0), ints(0, 0), matrix, new byte[24], ints(2));
        byte[] tkhd = box("tkhd", ints(7, 0, 0, 1, 0, 0, 0, 0), shorts(0, 0, 0x100, 0), matrix, ints(0, 0));
        byte[] mdhd = box("mdhd", ints(0, 0, 0, SAMPLE_RATE, 0), shorts(0x55C4, 0)); // language "und"
        byte[] hdlr = box("hdlr", ints(0, 0), "soun".getBytes(), ints(0, 0, 0), "sound\0".getBytes());
        // AudioSpecificConfig: AAC LC (2), 48 kHz (index 3), 2 channels
        byte[] asc = new Bits().put(2, 5).put(3, 4).put(2, 4).put(0, 3).toBytes();
        byte[] decoderConfig = cat(new byte[] {0x40, 0x15, 0, 0, 0}, ints(0, 0), descriptor(5, asc));
        byte[] esds = box("esds", ints(0), descriptor(3, cat(shorts(0), new byte[] {0}, descriptor(4, decoderConfig), descriptor(6, new byte[] {2}))));
        byte[] mp4a = box("mp4a", new byte[6], shorts(1), ints(0, 0), shorts(2, 16, 0, 0), ints(SAMPLE_RATE << 16), esds);
        byte[] stbl = box("stbl", box("stsd", ints(0, 1), mp4a), box("stts", ints(0, 0)), box("stsc", ints(0, 0)),
                box("stsz", ints(0, 0, 0)), box("stco", ints(0, 0)));
        byte[] minf = box("minf", box("smhd", ints(0, 0)), box("dinf", box("dref", ints(0, 1), box("url ", ints(1)))), stbl);
        byte[] trak = box("trak", tkhd, box("mdia", mdhd, hdlr, minf));
        byte[] mvex = box("mvex", box("trex", ints(0, 1, 1, SAMPLES_PER_FRAME, 0, 0)));
        return cat(box("ftyp", "iso6".getBytes(), ints(0), "iso6dashmp41".getBytes()), box("moov", mvhd, trak, mvex));
    }

    /**
     * Media segment number (1, 2, ...) of the fragmented MP4 audio: a movie fragment of FRAMES_PER_SEGMENT
     * silent access units that starts where the segment before it ended, then their bytes.
     */
    public static byte[] fmp4Segment(int number) {
        byte[] unit = silentAccessUnit();
        long start = (long) (number - 1) * FRAMES_PER_SEGMENT * SAMPLES_PER_FRAME;
        // tfhd: default-base-is-moof, default duration, size and flags (every sample a sync sample)
        byte[] tfhd = box("tfhd", ints(0x020038, 1, SAMPLES_PER_FRAME, unit.length, 0));
        byte[] tfdt = box("tfdt", ints(0x01000000, (int) (start >>> 32), (int) start));
        int moofSize = 8 + 16 + 8 + tfhd.length + tfdt.length + 20;
        byte[] trun = box("trun", ints(1, FRAMES_PER_SEGMENT, moofSize + 8)); // data offset: the first sample, past mdat's header
        byte[] moof = box("moof", box("mfhd", ints(0, number)), box("traf", tfhd, tfdt, trun));
        ByteArrayOutputStream samples = new ByteArrayOutputStream();
        for (int i = 0; i < FRAMES_PER_SEGMENT; i++) samples.writeBytes(unit);
        return cat(box("styp", "msdh".getBytes(), ints(0), "msdhmsix".getBytes()), moof, box("mdat", samples.toByteArray()));
    }

    private static byte[] box(String type, byte[]... parts) {
        byte[] body = cat(parts);
        return cat(ints(8 + body.length), type.getBytes(), body);
    }

    /** An MPEG-4 descriptor: its tag, its size in one byte (the stub's are short), its body. */
    private static byte[] descriptor(int tag, byte[] body) {
        return cat(new byte[] {(byte) tag, (byte) body.length}, body);
    }

    private static byte[] ints(int... values) {
        java.nio.ByteBuffer out = java.nio.ByteBuffer.allocate(4 * values.length);
        for (int v : values) out.putInt(v);
        return out.array();
    }

    private static byte[] shorts(int... values) {
        java.nio.ByteBuffer out = java.nio.ByteBuffer.allocate(2 * values.length);
        for (int v : values) out.putShort((short) v);
        return out.array();
    }

    private static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.writeBytes(part);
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
