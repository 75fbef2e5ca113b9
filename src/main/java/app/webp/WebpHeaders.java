/*
 * Recognizes WebP image headers by comparing four-byte ASCII tags at fixed positions, following
 * the RIFF container layout. That layout has "RIFF" at the start, "WEBP" eight bytes in and the
 * first chunk's tag twelve bytes in. Each check takes an offset to the image's start, so the
 * header may sit inside a larger buffer. matchesAt performs every tag comparison and returns false
 * rather than reading past the array. The VP8X checks additionally read one flag byte twenty bytes
 * past the offset.
 */
package app.webp;

import androidx.annotation.Size;

import java.io.UnsupportedEncodingException;

public class WebpHeaders {

    private static boolean checked = false;

    private static boolean isNativeSupported() {
        return true;
    }

    public static final boolean SUPPORTED = true;
    public static final boolean SUPPORTED_ON_DEVICE = isNativeSupported();

    /**
     * The tags are converted once at class load, so a failure in asciiBytes would surface as an
     * error while initializing the class.
     */
    private static final byte[] RIFF_HEADER = asciiBytes("RIFF");
    private static final byte[] WEBP_HEADER = asciiBytes("WEBP");
    private static final byte[] VP8_HEADER = asciiBytes("VP8 ");
    private static final byte[] VP8L_HEADER = asciiBytes("VP8L");
    private static final byte[] VP8X_HEADER = asciiBytes("VP8X");

    /**
     * Encodes with the ASCII charset and turns an unsupported-encoding failure into a
     * RuntimeException, so callers handle no checked exception.
     */
    private static byte[] asciiBytes(String s) {
        try {
            return s.getBytes("ASCII");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("ASCII not found!", e);
        }
    }

    /**
     * Compares matches byte for byte against toMatch from index onward; a null on either side
     * yields false. With a 16-byte buffer and a 4-byte tag, index 12 gives 4 + 12 = 16, which
     * fits, so bytes 12 to 15 are compared. Index 13 gives 17, which returns false without
     * reading.
     */
    private static boolean matchesAt(@Size(min = 4) byte[] toMatch,
                                     int index,
                                     @Size(min = 4) byte[] matches) {
        if (matches == null || toMatch == null) return false;
        if (matches.length + index > toMatch.length) {
            return false;
        }
        for (int i = 0; i < matches.length; i++) {
            if (toMatch[i + index] != matches[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks whether the chunk header of the webp file is "VP8 ".
     * offset is starting position of the image in the whole file
     */
    public static boolean isVp8Header(byte[] headerBytes, int offset) {
        return matchesAt(headerBytes, offset + 12, VP8_HEADER);
    }

    public static boolean isVp8lHeader(byte[] headerBytes, int offset) {
        return matchesAt(headerBytes, offset + 12, VP8L_HEADER);
    }

    /**
     * length is the caller's count of valid bytes from offset, not the array length. Requiring 21
     * means the byte at offset + 20, read by the VP8X flag checks, falls within that count.
     */
    public static boolean isVp8xHeader(byte[] headerBytes, int offset, int length) {
        return length >= 21 && matchesAt(headerBytes, offset + 12, VP8X_HEADER);
    }
    /**
     * Both values are computed before they are combined, so the byte at offset + 20 is read even
     * when the tag differs; the array must reach that index. True only for a VP8X tag with bit
     * 0x10 set: a flag byte of 0x18 passes, while 0x08 does not.
     */
    public static boolean isVp8xWithAnimation(byte[] headerBytes, int offset) {
        boolean isVp8x = matchesAt(headerBytes, offset + 12, VP8X_HEADER);
        boolean hasAnimation = (headerBytes[offset + 20] & 0x10) == 0x10;
        return isVp8x && hasAnimation;
    }
    /**
     * Same evaluation order and array requirement as the check above, testing bit 0x02: a flag
     * byte of 0x03 passes, while 0x01 does not.
     */
    public static boolean isVp8xWithAlpha(byte[] headerBytes, int offset) {
        boolean isVp8x = matchesAt(headerBytes, offset + 12, VP8X_HEADER);
        boolean hasAlpha = (headerBytes[offset + 20] & 0x02) == 0x02;
        return isVp8x && hasAlpha;
    }

    /**
     * The 20 bytes from offset cover the RIFF tag, the size field, the WEBP tag and the first
     * chunk's tag and size; the size at offset + 4 is not examined. The && short-circuits, so WEBP
     * is compared only after RIFF matched.
     */
    public static boolean isRiffWebpHeader(byte[] headerBytes, int offset, int length) {
        return length >= 20 &&
                matchesAt(headerBytes, offset, RIFF_HEADER) &&
                matchesAt(headerBytes, offset + 8, WEBP_HEADER);
    }

}
