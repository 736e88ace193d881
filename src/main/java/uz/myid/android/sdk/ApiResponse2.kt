package uz.myid.android.sdk

import okhttp3.ResponseBody

typealias ApiResponse2<T> = retrofit2.Response<T>

val <T> ApiResponse2<T>.rawResponse: ResponseMeta
    get() = raw()

val <T> ApiResponse2<T>.body: T?
    get() = body()

val <T> ApiResponse2<T>.errorBody: ResponseBody?
    get() = errorBody()

val <T> ApiResponse2<T>.code: Int
    get() = code()
