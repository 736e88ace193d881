package uz.myid.android.sdk

/** Retrofit's annotations and response type under the names the shrunk API interfaces give them. */
typealias xS3 = retrofit2.http.Query
