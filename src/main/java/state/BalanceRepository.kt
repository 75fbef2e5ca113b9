package state

import androidx.lifecycle.MutableLiveData
import np.com.geniussystems.tv.service.purchaselib.network.model.packages.MainPackage

/**
 * What the purchase screens keep for the session: the packages on sale, once fetched, so that the
 * package list shows them again without a new request.
 */
object BalanceRepository {
    val packageListState = MutableLiveData<List<MainPackage>?>()
}
