/*
 * Runs an asynchronous global search through Retrofit and hands the outcome to a lambda supplied
 * by the caller. searchGlobal builds the client and enqueues the call. SearchCallback then turns
 * each reply into an ApiResult: a TaggedValue of the body and HTTP status on success, or an
 * APIError otherwise.
 */
package app.search

import repository.BaseRepository
import app.errors.SdkConfig
import np.com.geniussystems.library.client_sdk_android.presenter.nav.home.globalsearch.GlobalSearchModel
import np.com.geniussystems.library.client_sdk_android.rest.ApiInterface
import np.com.geniussystems.library.client_sdk_android.rest.RetrofitClient
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.ErrorMapper
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchRepository2 : BaseRepository() {
    fun searchGlobal(newText: String, serivce: String, username: String,resellerUserName:String,deviceId:String, response:(ApiResult<TaggedValue<GlobalSearchModel>,APIError>) -> Unit){
        // The arguments are passed in a different order from the parameters: reseller user name,
        // user name, device id, service, then the query text.
        RetrofitClient.buildRetrofitAlt().create(ApiInterface::class.java).getGlobalSearchItems(resellerUserName,username,deviceId,serivce,newText).enqueue(SearchCallback(response))
    }

    private class SearchCallback(
            private val resultHandler: (ApiResult<TaggedValue<GlobalSearchModel>, APIError>) -> Unit
    ) : Callback<GlobalSearchModel>{
        override fun onFailure(call: Call<GlobalSearchModel>, t: Throwable) {

            resultHandler.invoke( ApiResult(error = ErrorMapper.toApiError(SdkConfig.current(), t as Exception)))
        }

        override fun onResponse(call: Call<GlobalSearchModel>, response: Response<GlobalSearchModel>) {

            // A 2xx status with an empty body falls to the error branch, so data is never null.
            if(response.isSuccessful && response.body()!=null){
                resultHandler.invoke(ApiResult(data = TaggedValue(response.body()!!, response.code())))
            }else{
                // The error text is null when no error body is present.
                resultHandler.invoke(ApiResult(error = APIError(response.code(), response.errorBody()?.string())))
            }

        }
    }
}
