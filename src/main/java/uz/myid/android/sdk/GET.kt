/*
 * Gives Retrofit's HTTP GET annotation a name in this package, so it can be written as @GET
 * without importing retrofit2.http.
 */
package uz.myid.android.sdk

typealias GET = retrofit2.http.GET
