package uz.myid.android.sdk

/** A non-2xx answer, carrying the response: Retrofit's own exception for it. */
typealias HttpErrorException = retrofit2.HttpException
