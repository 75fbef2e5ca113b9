package storage

import android.content.Context
import np.com.geniussystems.android.mobile.iptv.channelAndMovie.viewmodel.NimbleRepo
import np.com.geniussystems.library.client_sdk_android.model.channel.NimbleToken

/**
 * Where a fresh Nimble token is kept: the shared token the players sign their stream URLs with.
 */
object TokenStorage {
    fun saveAccessToken(context: Context, token: String) {
        NimbleRepo.tokenLiveData.value = NimbleToken(token)
    }
}
