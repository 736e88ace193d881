/*
 * Retrofit's request-body annotation, reachable here by this package-local name.
 */
package uz.myid.android.sdk

typealias Body = retrofit2.http.Body
