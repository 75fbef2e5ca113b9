/*
 * Signs in, opens UserInfoDeleteOptionsActivity and clicks the first row of its list. The activity
 * must then finish with RESULT_OK, after the backend recorded the deletion of exactly the account
 * "demo".
 */
package np.com.androidtv.ui.update

import np.com.androidtv.StubSignIn
import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import np.com.geniussystems.android.mobile.iptv.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.backend.routes.TvFrontEndRoutes
import np.com.androidtv.StubSignIn.idleUntil

/** User info, Delete account: "Yes" deletes the signed-in account at the backend and reports it to the caller. */
@RunWith(RobolectricTestRunner::class)
class UserInfoDeleteOptionsActivityTest {

    @Test
    fun yesDeletesTheAccount() {
        val backend = StubSignIn.signIn()

        val activity = Robolectric.buildActivity(UserInfoDeleteOptionsActivity::class.java).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.info_recycler_view)
        // Robolectric does not lay out this list on its own, so it is measured and laid out at
        // 1280x720 here. Without that step, no view holder exists at position 0 and the click
        // throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1280, 720)
        // Position 0 is the "Yes" row.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // Waiting for the finish lets the deletion request complete before the backend's record is
        // read.
        assertTrue(idleUntil { activity.isFinishing })
        // The expected set has one element, so deleting a different account or an extra one fails.
        assertEquals(setOf("demo"), backend.routes(TvFrontEndRoutes::class.java).deletedAccounts)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
