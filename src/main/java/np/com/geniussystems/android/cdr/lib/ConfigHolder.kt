/*
 * Declares a mutable Config property for implementers to expose and replace.
 */
package np.com.geniussystems.android.cdr.lib

interface ConfigHolder {
    var config: Config
}
