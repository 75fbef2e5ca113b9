package com.jaldarix.contentProvider

import np.com.geniussystems.android.mobile.iptv.R

/** Resource ids the provider code reads: the icon shown on a published home-screen channel. */
object ResourceIds {
    val GetdefaultIconRes: Int = R.drawable.logo
}
