package np.com.geniussystems.android.stb.lib.login.ui.password

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.errors.SdkConfig
import app.ui2.PrefsDialogHelper
import np.com.androidtv.NewLoginActivity
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.library.client_sdk_android.model.initiallogin.LoginMethods
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import stub.backend.StubBackend

/** The on-screen keyboard login in the login host: a reseller picked, username and password typed on the keys. */
@RunWith(RobolectricTestRunner::class)
class PasswordFragmentTest {

    private fun RecyclerView.click(position: Int) {
        measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1280, 720)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun theKeysSignInWithTheChosenReseller() {
        val backend = StubBackend.shared()
        val app = RuntimeEnvironment.getApplication()
        SdkConfig.configure(app, backend.baseUrl(), null) {}
        PrefsDialogHelper.setPrefsViewed(app, true)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val login = Robolectric.buildActivity(NewLoginActivity::class.java).setup().get()
        login.supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, PasswordFragment.newInstance(listOf(LoginMethods(id = 12, name = "Demo ISP"))))
            .commitNow()

        val letters = login.requireViewById<RecyclerView>(R.id.rvAlphabets)
        login.requireViewById<RecyclerView>(R.id.rvResellers).click(0)
        "demo".forEach { letters.click(it - 'a') }
        login.requireViewById<View>(R.id.btnNext).performClick()
        "demo".forEach { letters.click(it - 'a') }
        "1234".forEach { login.requireViewById<RecyclerView>(R.id.rvNumerics).click(it - '1') }
        login.requireViewById<View>(R.id.btnNext).performClick()

        val deadline = System.currentTimeMillis() + 10_000
        val signedIn = { AppUtils.getUsername(PrefsHelper.getString3(app, "access_token", "")) == "demo" }
        while (!signedIn() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(backend.log.toString(), signedIn())
    }
}
