package uz.myid.android.sdk

/** The shrunk name under which the deposit service returns Retrofit's Response. */
typealias HttpResult<T> = retrofit2.Response<T>
