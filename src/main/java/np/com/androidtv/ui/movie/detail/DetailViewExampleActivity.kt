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

/**
 * Hosts the movie detail fragment and a related-movies helper. Rows the helper reports are added
 * to the detail fragment.
 */
class DetailViewExampleActivity constructor() : BaseActivity(), RelatedMoviesFragment.RelatedMoviesCallback {

    private var autoPlay = false
    lateinit var binding: ActivityDetailExampleBinding

    private var detailFragment: DetailViewMovieFragment? = null
    var relatedMoviesHelper: RelatedMoviesFragment? = null
        private set

    companion object

    /**
     * Does nothing while detailFragment is null. It is set only when onCreate runs without saved
     * state.
     */
    private fun bindMovie(activity: DetailViewExampleActivity, t: MovieDetailModel) {
        val fragment = activity.detailFragment
        if (fragment != null) {
            fragment.setMovie(t)
            fragment.bindMovieDetails()
        }
    }

    private fun setUpRelatedMoviesHelperFragment() {
        relatedMoviesHelper = supportFragmentManager
            .h0("related_movies_helper") as? RelatedMoviesFragment

        if (relatedMoviesHelper == null) {
            // A helper is created only when the "movie" extra is present and has a non-null slug.
            val movie = intent.getSerializableExtra("movie") as MovieDetailModel?
            if (movie != null) {
                val slug = movie.slug
                if (slug != null) {

                    val row = RelatedMoviesFragment.newInstance(slug)
                    supportFragmentManager
                        .o()
                        .e(row, "related_movies_helper")
                        .h()
                    relatedMoviesHelper = row
                }
            }
        }
    }

    override fun getLayout(): View {

        binding = ActivityDetailExampleBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun init() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        autoPlay = intent.getBooleanExtra("auto_play", false)

        // Only on a fresh start. After recreation the restored fragment is kept instead of adding
        // another.
        if (savedInstanceState == null) {
            val arguments = Bundle()
            arguments.putBoolean(
                "auto_play",
                autoPlay
            )
            detailFragment = DetailViewMovieFragment()
            detailFragment!!.setArguments(arguments)
            val fm = supportFragmentManager
            val transition = fm.o()
            transition.q(R.id.details_fragment, detailFragment!!).h()
        }

        val activity = this

        // t!! throws if the movie detail emits null.
        ViewModelProvider(this).get(MovieDetailViewModel::class.java).getMovieDetail()
            .observe(this) { t ->
                bindMovie(activity, t!!)
            }

        setUpRelatedMoviesHelperFragment()
    }

    /**
     * Assumes details_fragment holds a DetailViewMovieFragment; the cast throws otherwise.
     */
    override fun onRelatedMoviesReady(row: CardRowViewHolder) {
        (supportFragmentManager.g0(R.id.details_fragment) as DetailViewMovieFragment).addRow(row)
    }
}
