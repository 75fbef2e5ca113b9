/*
 * Holds the launcher package and service class used for binding; while launcherPackage stays
 * empty, RequestInterceptor refreshes tokens through its repository.
 */
package np.com.geniussystems.android.stb.networkcall.data.network

import androidx.annotation.Keep

@Keep
public class StbLauncherConfig {

    public var launcherPackage: String = ""
    public var serviceClassPath: String = ""


    public fun init(launcherPackage: String, serviceClassPath: String) {
        this.launcherPackage = launcherPackage
        this.serviceClassPath = serviceClassPath
    }

}
