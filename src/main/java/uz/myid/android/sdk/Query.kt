/*
 * Lets this package use Retrofit's query-parameter annotation under the name Query.
 */
package uz.myid.android.sdk

typealias Query = retrofit2.http.Query
