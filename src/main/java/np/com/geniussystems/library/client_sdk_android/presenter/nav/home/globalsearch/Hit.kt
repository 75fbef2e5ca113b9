package np.com.geniussystems.library.client_sdk_android.presenter.nav.home.globalsearch

/** One global-search hit (index, score and its source record). */
typealias Hit = com.jaldarix.contentProvider.model.Hit
