/*
 * Declares an empty class with no members, constructor arguments or behavior.
 */
package np.com.geniussystems.android.stb.nettvprime.utils

class EmptyHolder
