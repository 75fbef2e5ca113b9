package np.com.geniussystems.android.stb.nettvprime.constant

/**
 * The thumbnail types the backend sends (the "type" field of a thumbnail).
 */
enum class ThumbnailType(val value: String) {
    MEDIUM_16_9("medium_16_9"),
    MEDIUM_3_4("medium_3_4"),
    XLARGE_16_9("xlarge_16_9"),
}
