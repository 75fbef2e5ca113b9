/*
 * Drives the on-screen keyboard login inside NewLoginActivity by tapping RecyclerView cells: a
 * reseller, the username's letters, Next, then the password's letters and digits and Next again.
 * The test passes once the username read from the stored access token is the typed one.
 */
package np.com.geniussystems.android.stb.lib.login.ui.password

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import np.com.androidtv.NewLoginActivity
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.library.client_sdk_android.model.initiallogin.LoginMethods
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.login.host.LoginActivityBaseTest.Companion.waitFor
import app.login.host.LoginActivityBaseTest.Companion.start

/** The on-screen keyboard login in the login host: a reseller picked, username and password typed on the keys. */
@RunWith(RobolectricTestRunner::class)
class PasswordFragmentTest {

    /**
     * Measuring to 1280x720 and laying out makes the list bind the rows that fit, so the holder
     * for the position exists; a position outside the laid-out rows gives null and the !! throws.
     */
    private fun RecyclerView.click(position: Int) {
        measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1280, 720)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun theKeysSignInWithTheChosenReseller() {
        val login = start(NewLoginActivity::class.java, PasswordFragment.newInstance(listOf(LoginMethods(id = 12, name = "Demo ISP"))))

        val letters = login.requireViewById<RecyclerView>(R.id.rvAlphabets)
        login.requireViewById<RecyclerView>(R.id.rvResellers).click(0)
        "demo".forEach { letters.click(it - 'a') }
        login.requireViewById<View>(R.id.btnNext).performClick()
        "demo".forEach { letters.click(it - 'a') }
        "1234".forEach { login.requireViewById<RecyclerView>(R.id.rvNumerics).click(it - '1') }
        login.requireViewById<View>(R.id.btnNext).performClick()

        // Polls until the token stored under access_token names "demo"; an empty string is read
        // while no token is stored.
        waitFor { AppUtils.getUsername(PrefsHelper.getString(login, "access_token", "")) == "demo" }
    }
}
