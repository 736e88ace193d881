/*
 * Makes Retrofit's annotation that fills a named URL path segment usable as Path in this package.
 */
package uz.myid.android.sdk

typealias Path = retrofit2.http.Path
