/*
 * Follows the customize card from end to end. EventHandler.openItemAsync starts
 * CustomizeChannelActivity from a bare FragmentActivity, and the recorded intent is then used to
 * build that activity. The screen's RecyclerView is read once the provider's Trending row is
 * bound. The test reuses ChannelCustomizationViewModelTest.TvListings for that channel and
 * registers the matching leanback app. Clicking the row goes through to ChannelProgramRepository,
 * whose channelData is awaited before the switch is checked.
 */
package np.com.geniussystems.android.mobile.iptv.defaultlauncher

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.media.tv.TvContract
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import np.com.androidtv.ui.update.EventHandler
import np.com.androidtv.utils.Card
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home's Customize card opens the list of the TV provider's channels; a row switches its channel off the home. */
@RunWith(RobolectricTestRunner::class)
class CustomizeChannelActivityTest {

    @Test
    fun theCustomizeCardListsTheProvidersChannelsAndARowHidesOne() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(ChannelCustomizationViewModelTest.TvListings::class.java, TvContract.AUTHORITY)
        val tvApp = ComponentName("com.example.tv", "com.example.tv.Main")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(tvApp)
            addIntentFilterForActivity(tvApp, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER) })
        }
        // Clears customizations that the shared repository kept from other tests.
        ChannelProgramRepository.getInstance().setCustomizations(emptyList())

        // A plain FragmentActivity is enough to host the card's opening.
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val card = Card().apply { id = "customize"; type = Card.Type.CHANNEL_CUSTOMIZATION }
        runBlocking { EventHandler().openItemAsync(home, card) }
        val started = shadowOf(home).nextStartedActivity
        assertEquals(CustomizeChannelActivity::class.java.name, started.component!!.className)

        // Built from the recorded intent, so any extras the card put on it reach the screen.
        val screen = Robolectric.buildActivity(CustomizeChannelActivity::class.java, started).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.customize_recycler_view)!!
        // The Trending row is at position 1, not 0; the test waits until that row has been laid
        // out.
        awaitMain { list.findViewHolderForAdapterPosition(1) != null }
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Trending", row.findViewById<TextView>(R.id.subtitle_text)!!.text.toString())

        row.performClick()
        // The click updates the repository asynchronously; once the repository reports uid 7, the
        // row's switch must read off.
        awaitMain { ChannelProgramRepository.getInstance().channelData.value?.uid == "7" }
        assertEquals(false, row.findViewById<CompoundButton>(R.id.toggle_switch)!!.isChecked)
    }
}
