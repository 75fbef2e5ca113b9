/*
 * Pairs any value with an Int status, both fixed at construction.
 */
package np.com.geniussystems.library.client_sdk_android.utils

class TaggedValue<T>(val value: T, val status: Int)
