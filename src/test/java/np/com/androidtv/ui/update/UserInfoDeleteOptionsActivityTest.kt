package np.com.androidtv.ui.update

import np.com.androidtv.StubSignIn
import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.errors.SdkConfig
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.library.client_sdk_android.model.login.PasswordLoginModel
import np.com.geniussystems.library.client_sdk_android.rest.ApiInterface
import np.com.geniussystems.library.client_sdk_android.rest.RetrofitClient
import np.com.geniussystems.library.client_sdk_android.utils.Endpoints
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend
import stub.backend.routes.P3Routes

/** User info, Delete account: "Yes" deletes the signed-in account at the backend and reports it to the caller. */
@RunWith(RobolectricTestRunner::class)
class UserInfoDeleteOptionsActivityTest {

    @Test
    fun yesDeletesTheAccount() {
        val app = RuntimeEnvironment.getApplication()
        val backend = StubSignIn.signIn(app)

        val activity = Robolectric.buildActivity(UserInfoDeleteOptionsActivity::class.java).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.info_recycler_view)
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1280, 720)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val deadline = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(setOf("demo"), backend.routes(P3Routes::class.java).deletedAccounts)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
