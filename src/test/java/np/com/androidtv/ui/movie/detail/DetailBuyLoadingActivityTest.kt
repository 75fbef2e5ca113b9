/*
 * Each test first runs openPackageList, which signs the stub box in, starts the loading screen
 * with the movie and the PACKAGE payment type, lets the main looper run for 200 ms and takes the
 * activity it started for a result. The tests then feed a result back for that request and check
 * what the screen does next: it starts the splash screen or sets its own result, and then
 * finishes.
 */
package np.com.androidtv.ui.movie.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.google.gson.Gson
import java.time.Duration
import np.com.geniussystems.android.mobile.iptv.ui.activities.splash.SplashActivity
import np.com.geniussystems.library.client_sdk_android.model.movie.MovieDetailModel
import np.com.geniussystems.tv.service.purchaselib.model.BoxDetail
import np.com.geniussystems.tv.service.purchaselib.ui.page.PackageListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import np.com.androidtv.StubSignIn

/**
 * The detail page's package purchase: the loading screen opens the package list with the box's
 * details and, once a package is bought, restarts the app so the purchase shows; a cancelled list
 * closes it as cancelled.
 */
@RunWith(RobolectricTestRunner::class)
class DetailBuyLoadingActivityTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Only id, name and slug are set; Gson leaves every other field at its default.
     */
    private val movie = Gson().fromJson("""{"id": 501, "name": "Sultan", "slug": "sultan-2016"}""", MovieDetailModel::class.java)

    private fun openPackageList(): Pair<DetailBuyLoadingActivity, Intent> {
        StubSignIn.signIn(context)
        val intent = Intent(context, DetailBuyLoadingActivity::class.java)
            .putExtra("ARGS_MOVIE", movie)
            .putExtra("ARGS_PAYMENT_TYPE", DetailBuyLoadingActivity.PaymentType.PACKAGE)
        val activity = Robolectric.buildActivity(DetailBuyLoadingActivity::class.java, intent).setup().get()
        // The package list is started from work posted to the main looper, so the looper is run
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val list = shadowOf(activity).nextStartedActivityForResult
        // receiveResult below answers this request code, so the screen's result handling sees the
        // same request it made.
        assertEquals(987, list.requestCode)
        return activity to list.intent
    }

    @Test
    fun aBoughtPackageRestartsTheApp() {
        val (activity, list) = openPackageList()
        assertEquals(PackageListActivity::class.java.name, list.component!!.className)
        // The package list must get the signed-in box's details, not just a flag.
        assertEquals("STB0001", (list.getSerializableExtra("ARGS_BOX_DETAILS") as BoxDetail).serial)

        shadowOf(activity).receiveResult(list, Activity.RESULT_OK, Intent())
        // A longer run than the opening's 200 ms lets the work that the result sets off start the
        // splash screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(SplashActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aCancelledPackageListClosesAsCancelled() {
        val (activity, list) = openPackageList()
        // Null data is passed, as a list closed without an answer gives, so the cancel path must
        // cope without extras.
        shadowOf(activity).receiveResult(list, Activity.RESULT_CANCELED, null)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
