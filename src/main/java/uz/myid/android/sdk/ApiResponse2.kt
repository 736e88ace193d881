/*
 * Exposes Retrofit Response accessors as extension properties, each forwarding to its matching
 * method.
 */
package uz.myid.android.sdk

import okhttp3.ResponseBody
import retrofit2.Response

val <T> Response<T>.rawResponse: okhttp3.Response
    get() = raw()

val <T> Response<T>.body: T?
    get() = body()

val <T> Response<T>.errorBody: ResponseBody?
    get() = errorBody()

val <T> Response<T>.code: Int
    get() = code()
