package retrofit.adapter

import app.network.result.ResultCall
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Lets ApiService declare `suspend fun …: Result<T>`: Retrofit sees such a method as returning
 * Call<Result<T>>, and this factory hands it a ResultCall that turns every outcome into a Result.
 */
class ResultCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val callType = getParameterUpperBound(0, returnType)
        if (getRawType(callType) != Result::class.java || callType !is ParameterizedType) return null
        val resultType = getParameterUpperBound(0, callType)
        return object : CallAdapter<Any, Call<Result<Any>>> {
            override fun responseType(): Type = resultType
            override fun adapt(call: Call<Any>): Call<Result<Any>> = ResultCall(call)
        }
    }

    companion object {
        private val unboxResult = Result::class.java.getMethod("unbox-impl")

        /**
         * Creates [service] with [retrofit]. When the call completes before the coroutine suspends,
         * Retrofit returns the boxed Result, while Kotlin callers expect the unboxed value on that path
         * (they unbox only a resumed value), so that value is unboxed here.
         */
        fun <T> create(retrofit: Retrofit, service: Class<T>): T {
            val target = retrofit.create(service)
            return service.cast(Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { _, method, args ->
                val value = try {
                    method.invoke(target, *(args ?: emptyArray()))
                } catch (e: InvocationTargetException) {
                    throw e.targetException
                }
                if (value is Result<*>) unboxResult.invoke(value) else value
            })
        }
    }
}
