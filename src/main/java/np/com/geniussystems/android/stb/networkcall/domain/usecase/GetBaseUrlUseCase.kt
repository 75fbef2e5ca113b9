/*
 * Forwards a new base URL string unchanged to ApiService.updateBaseUrl, with no checking here.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase

import javax.inject.Inject

import np.com.geniussystems.android.stb.networkcall.service.ApiService

class GetBaseUrlUseCase @Inject constructor(val apiService: ApiService) {

    fun updateBaseUrl(url: String) {
        apiService.updateBaseUrl(url)
    }
}
