/*
 * Places a wallet order directly over HTTP with OkHttp, using the session's token, and expects the
 * backend to answer 402. It then builds the account AppViewModel through AppViewModelTest.model on
 * the same session and loads the purchase history through its callbacks. The list is passed
 * through savePurchaseHistory into a PurchaseHistoryViewModel to check the row the screen shows.
 */
package np.com.geniussystems.stb.account.ui.screen.purchase_history

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.runBlocking
import np.com.geniussystems.android.stb.networkcall.StubSession
import np.com.geniussystems.android.stb.networkcall.data.model.package_list.PurchasedPackage
import np.com.geniussystems.stb.account.model.ErrorMessage
import np.com.geniussystems.stb.account.model.PurchaseInfo
import np.com.geniussystems.stb.account.ui.AppViewModelTest
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The account app's purchase history: a wallet buy of the "Basic" month, which the backend keeps
 * unpaid (sent as the package buy screen sends it), then the history the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseHistoryTest {

    @Test
    fun aWalletBuyIsListedUnpaidWithThisBoxAndNoExpiry() = runBlocking {
        val session = StubSession()
        // The repository's token carries its "Bearer " prefix, which is stripped here and written
        // back explicitly in the header below.
        val token = session.tokenRepository.getToken()!!.removePrefix("Bearer ")
        val buy = Request.Builder().url(session.backend.baseUrl() + "subscriptions/STB0001/packages")
            .header("Authorization", "Bearer $token")
            .post("""{"payment_gateway":"wallet","packages":[{"qty":1,"package_sale_id":91}]}""".toRequestBody("application/json".toMediaType()))
            .build()
        // 402 is the backend refusing the unpaid wallet order, yet the order stays recorded, and
        // that is what the history lists later.
        OkHttpClient().newCall(buy).execute().use { assertEquals(402, it.code) }

        val app = AppViewModelTest().model(session)
        // The start steps run before the history is fetched, in the same order the app uses.
        app.fetchBtbn()
        app.fetchSubscriberDetails()
        var packages: List<PurchasedPackage>? = null
        var error: ErrorMessage? = null
        app.fetchPurchaseHistory(onSuccess = { packages = it }, onError = { error = it })
        assertNull(error)

        val history = PurchaseHistoryViewModel()
        // mutableStateOf wraps the list because savePurchaseHistory takes a state holder rather
        // than a plain list.
        savePurchaseHistory(mutableStateOf(packages!!), history)
        assertEquals(
            listOf(PurchaseInfo("STB0001", "Basic", "565.0", "wallet", "-", "unpaid")),
            history.purchaseInfo.value
        )
    }
}
