package requests

import callbacks.ResponseCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import network.RetrofitFactory
import np.com.geniussystems.batabaran.network.IBatabaranApiService

/**
 * Runs an InitRequest on the IO scheduler and reports the answer on the main thread.
 */
class RequestRunner(private val request: InitRequest) {

    fun execute(callback: ResponseCallback): Disposable =
        RetrofitFactory.build(request.baseurl)
            .create(IBatabaranApiService::class.java)
            .getBatabaran(request.requestId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onSuccess(it) }, { callback.onError(it) })
}
