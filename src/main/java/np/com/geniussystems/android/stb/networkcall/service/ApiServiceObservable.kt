/*
 * Declares an ObservableProperty delegate that rebuilds a lateinit ApiService with plain
 * Retrofit.create whenever its Retrofit value is reassigned.
 */
package np.com.geniussystems.android.stb.networkcall.service

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

import retrofit2.Retrofit


class ApiServiceImpl{
    private lateinit var apiService: ApiService

    // Recreates the API service whenever the Retrofit instance changes
    inner class ApiServiceObservable(initialValue: Retrofit): ObservableProperty<Retrofit>(initialValue){
        override fun afterChange(property: KProperty<*>, oldValue: Retrofit, newValue: Retrofit) {
             // Runs only on reassignment, not for the initial value, so apiService stays unset
             // until the first change.
             apiService = newValue.create(ApiService::class.java)
        }

    }
}
