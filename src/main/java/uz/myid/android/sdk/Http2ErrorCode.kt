package uz.myid.android.sdk

/** The shrunk build's name for OkHttp's HTTP/2 error code, the reason a stream was reset. */
typealias Http2ErrorCode = okhttp3.internal.http2.ErrorCode
