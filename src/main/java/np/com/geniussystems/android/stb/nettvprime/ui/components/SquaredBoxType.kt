package np.com.geniussystems.android.stb.nettvprime.ui.components

/**
 * Style variant of a squared box: bordered or filled.
 */
enum class SquaredBoxType { Bordered, Filled }
