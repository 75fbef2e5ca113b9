/*
 * Load outcomes: Done carries the PackageType list; Error carries an ErrorMessage plus a retrying
 * flag, false unless set.
 */
package np.com.geniussystems.stb.account.ui.screen.stb_packages

import np.com.geniussystems.stb.account.model.ErrorMessage
import np.com.geniussystems.stb.account.model.PackageType

sealed class StbPackagesState
{
    data class Done(val purchaseHistoryList : List<PackageType>) : StbPackagesState()
    data class Error(val errorMessage: ErrorMessage, val retrying: Boolean = false) : StbPackagesState()
}
