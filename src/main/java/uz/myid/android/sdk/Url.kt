/*
 * Lets this package name Retrofit's @Url annotation without importing retrofit2.http.
 */
package uz.myid.android.sdk

typealias Url = retrofit2.http.Url
