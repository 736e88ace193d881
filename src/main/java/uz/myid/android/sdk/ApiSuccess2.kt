package uz.myid.android.sdk

import okhttp3.Headers

/** A successful answer: its body and the response's headers. */
class ApiSuccess2<T>(val data: T, val headers: Headers) : AsyncResult<T>()
