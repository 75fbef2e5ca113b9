/*
 * Hosts the movie detail screen built from a MovieDetailFragment in details_fragment, which gets
 * the auto_play flag through its arguments. It observes MovieDetailViewModel's movieDetail and
 * pushes each emitted movie into that fragment. It also attaches a RelatedMoviesFragment, tagged
 * related_movies_helper and built from the slug of the intent's movie, without a container view.
 * That fragment reports back through onRelatedMoviesReady, which appends the prepared row to the
 * detail fragment. After recreation both fragments are looked up again instead of being added
 * twice.
 */
package np.com.androidtv.ui.movie.detail

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.movie.fragment.RelatedMoviesFragment
import np.com.androidtv.BaseActivity
import np.com.androidtv.ui.movie.viewmodel.MovieDetailViewModel
import np.com.androidtv.utils.CardRowViewHolder
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.databinding.ActivityDetailExampleBinding
import np.com.geniussystems.library.client_sdk_android.model.movie.MovieDetailModel

class DetailViewExampleActivity constructor() : BaseActivity(), RelatedMoviesFragment.RelatedMoviesCallback {

    private var autoPlay = false
    lateinit var binding: ActivityDetailExampleBinding

    private var detailFragment: MovieDetailFragment? = null
    /**
     * Readable from outside but only set here, and null when the intent's movie or its slug is
     * missing.
     */
    var relatedMoviesHelper: RelatedMoviesFragment? = null
        private set

    companion object

    /**
     * Does nothing while detailFragment is null. It is set in onCreate, either newly created or
     * restored from saved state.
     */
    private fun bindMovie(activity: DetailViewExampleActivity, movieDetail: MovieDetailModel) {
        val fragment = activity.detailFragment
        if (fragment != null) {
            fragment.setMovie(movieDetail)
            fragment.bindMovieDetails()
        }
    }

    private fun setUpRelatedMoviesHelperFragment() {
        // Reusing the tagged instance after recreation avoids a second helper fragment and a
        // second related-movies callback.
        relatedMoviesHelper = supportFragmentManager
            .findFragmentByTag("related_movies_helper") as? RelatedMoviesFragment

        if (relatedMoviesHelper == null) {
            val movie = intent.getSerializableExtra("movie") as MovieDetailModel?
            if (movie != null) {
                val slug = movie.slug
                if (slug != null) {

                    val row = RelatedMoviesFragment.newInstance(slug)
                    supportFragmentManager
                        .beginTransaction()
                        .add(row, "related_movies_helper")
                        .commit()
                    // Assigned directly because commit is asynchronous, so a tag lookup right
                    // after it would not find the fragment yet.
                    relatedMoviesHelper = row
                }
            }
        }
    }

    override fun getLayout(): View {

        binding = ActivityDetailExampleBinding.inflate(layoutInflater)

        return binding.root
    }

    /**
     * Left empty; all setup happens in onCreate, which needs savedInstanceState.
     */
    override fun init() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        autoPlay = intent.getBooleanExtra("auto_play", false)

        // On recreation the FragmentManager restores the old fragment itself, so replacing again
        // would discard the restored one.
        if (savedInstanceState == null) {
            val arguments = Bundle()
            arguments.putBoolean(
                "auto_play",
                autoPlay
            )
            detailFragment = MovieDetailFragment()
            detailFragment!!.arguments = arguments
            val fm = supportFragmentManager
            val transition = fm.beginTransaction()
            transition.replace(R.id.details_fragment, detailFragment!!).commit()
        } else {
            detailFragment = supportFragmentManager.findFragmentById(R.id.details_fragment) as? MovieDetailFragment
        }

        val activity = this

        // movieDetail!! throws if the movie detail emits null.
        ViewModelProvider(this).get(MovieDetailViewModel::class.java).movieDetail
            .observe(this) { movieDetail ->
                bindMovie(activity, movieDetail!!)
            }

        // Runs after detailFragment is resolved, so a related-movies row reported later has a
        // detail fragment to go into.
        setUpRelatedMoviesHelperFragment()
    }

    /**
     * Assumes details_fragment holds a MovieDetailFragment; the cast throws otherwise.
     */
    override fun onRelatedMoviesReady(row: CardRowViewHolder) {
        (supportFragmentManager.findFragmentById(R.id.details_fragment) as MovieDetailFragment).addRow(row)
    }
}
