/*
 * Routes every SyvoBex content request to the injected SyvoBexDataSource and returns its answers
 * without transformation. Calls that depend on configuration take a ConfigEntity from the caller
 * each time, because this class stores no configuration or paging state.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository

import javax.inject.Inject

import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.CategoryDetailModel
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.SyvoBexResult
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.Trailer
import np.com.geniussystems.android.stb.networkcall.data.model.config.ContinueWatchingModel
import np.com.geniussystems.android.stb.networkcall.data.source.syvobex.SyvoBexDataSource
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity
import np.com.geniussystems.android.stb.networkcall.domain.repository.syvobex.SyvoBexRepository

class SyvoBexRepositoryImpl @Inject constructor(private var syvoBexDataSource: SyvoBexDataSource) :
    SyvoBexRepository {
    /**
     * The page number goes straight to the source. This class neither checks nor tracks it, so
     * callers must advance pages themselves.
     */
    override suspend fun getSyvoBexData(
        modifiedConfig: ConfigEntity,
        page: Int
    ): SyvoBexResult {
        // Unlike the other calls here, this returns SyvoBexResult rather than Result, so how
        // failure is reported depends on that type.
        return syvoBexDataSource.getSyvoBexCategories(modifiedConfig, page)
    }

    override suspend fun getSyvoBexCategoryDetail(
        requestId: String,
        countryName: String,
        configData: ConfigEntity
    ): Result<CategoryDetailModel> {
        // The source expects the config first, then the request id and the country, so the
        // arguments are reordered here. Both ids are Strings, so swapping requestId and
        // countryName would still compile but send the wrong values.
        return syvoBexDataSource.getSyvoBexCategoryDetails(
            configData,
            requestId,
            countryName
        )
    }

    /**
     * This is the only call here that takes nothing from the caller, neither config nor id.
     */
    override suspend fun getSyvoBexContinueWatchingConfig():
            Result<ContinueWatchingModel> {
        return syvoBexDataSource.getSyvoBexContinueWatchingConfig()
    }

    override suspend fun getSyvoBexContentTrailer(
        configData: ConfigEntity,
        vodId: String
    ): Result<List<Trailer>> {
        // The config and vodId keep their order, and an empty trailer list or a failure is
        // returned as received.
        return syvoBexDataSource.getSyvoBexContentTrailer(configData, vodId)
    }



}
