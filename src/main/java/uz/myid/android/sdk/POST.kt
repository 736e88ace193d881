/*
 * Retrofit's POST annotation, reachable under this package's name.
 */
package uz.myid.android.sdk

typealias POST = retrofit2.http.POST
