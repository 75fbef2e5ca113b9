/*
 * Loads the TV-shows categories the way the shows home does. TvShowsCategoryListViewModel hands
 * out the live data, TvShowsImplementor loads with the stored access token, and idleUntil waits
 * until the value is no longer Result2.LoadingResult. Before each test, setup calls
 * StubSignIn.everyThreadIsMain and configure, and the After step passes false to
 * everyThreadIsMain. A signed-in box gets its genres as a SuccessResult, while the string "null"
 * as the token yields an ErrorResult.
 */
package np.com.geniussystems.android.mobile.iptv.ui.fragments.tvShows.category.implementor

import np.com.androidtv.utils.Result2
import np.com.geniussystems.android.mobile.iptv.ui.fragments.tvShows.category.viewModel.TvShowsCategoryListViewModel
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import np.com.androidtv.StubSignIn.idleUntil
import np.com.androidtv.StubSignIn

@RunWith(RobolectricTestRunner::class)
class TvShowsImplementorTest {

    @Before
    fun onOneThread() {
        StubSignIn.everyThreadIsMain()
        StubSignIn.configure()
    }

    @After
    fun reset() = StubSignIn.everyThreadIsMain(false)

    /** As the shows home does: the stored session's token, the rows from the view model. */
    private fun load(accessToken: String): Result2<*> {
        val app = RuntimeEnvironment.getApplication()
        // The token goes through preferences, so the implementor is given exactly what is read
        // back from the store.
        PrefsHelper.putString(app, "access_token", accessToken)
        // The live data is fetched before the load starts, so the value waited on is the one this
        // load sets.
        val categories = TvShowsCategoryListViewModel().getCategories()
        TvShowsImplementor().loadCategories(PrefsHelper.getString(app, "access_token", ""))
        idleUntil { categories.value != Result2.LoadingResult }
        return categories.value!!
    }

    @Test
    fun theShowsHomeRowsAreTheGenresOfTheSignedInBox() {
        StubSignIn.signIn()
        val rows = load(PrefsHelper.getString(RuntimeEnvironment.getApplication(), "access_token", ""))
        assertTrue(rows.toString(), rows is Result2.SuccessResult<*>)
        @Suppress("UNCHECKED_CAST")
        val genres = (rows as Result2.SuccessResult<List<*>>).data
            .map { (it as np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.TvShowsCategoryModel).name }
        assertEquals(listOf("Movies", "Series"), genres)
    }

    @Test
    fun withoutASessionTheRowsAreAnError() {
        // The literal string "null" is stored as the token, not a missing value.
        assertTrue(load("null") is Result2.ErrorResult)
    }
}
