package uz.myid.android.sdk

/** The error that the server reports inside a successful answer, as ResponseErrorInterceptor raises it. */
typealias ApiException2 = RestException
