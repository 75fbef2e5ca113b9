/*
 * Keeps favourite and recent records in shared companion lists that ParseImplementor clears and
 * refills after each successful categories load.
 */
package np.com.geniussystems.android.mobile.iptv.parseapi

import np.com.geniussystems.library.client_sdk_android.model.parseapi.Records

class ConfigParser {
    companion object {

        var favouriteRecords = mutableListOf<Records>()


        var recentRecords = mutableListOf<Records>()


    }
}
