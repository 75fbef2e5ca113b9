/*
 * Seven package-information categories, each carrying a private integer code from 0 to 6.
 */
package np.com.geniussystems.lib.systemstats.packagehunter

enum class PackageFlags(private val value: Int) {
    APPLICATIONS(0),
    PACKAGES(1),
    PERMISSIONS(2),
    SERVICES(3),
    RECEIVERS(4),
    ACTIVITIES(5),
    PROVIDERS(6)
}
