package np.com.geniussystems.library.client_sdk_android.presenter.nav.home

import np.com.geniussystems.library.client_sdk_android.model.ads.AdsModel

/** A banner of a page: the same record as an ad (label, type, imageUrl, adLink). */
typealias BannerImageModel = AdsModel
