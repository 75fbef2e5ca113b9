/*
 * Use case contract that yields ad data as Result<AdsModel>.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase

import np.com.geniussystems.android.stb.networkcall.data.model.ads.AdsModel

interface AdsUseCase {
    suspend operator fun invoke(): Result<AdsModel>
}
