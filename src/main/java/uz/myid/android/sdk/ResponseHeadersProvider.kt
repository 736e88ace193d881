/*
 * Single-method source of the HeaderMap that holds the response headers.
 */
package uz.myid.android.sdk

interface ResponseHeadersProvider {
    fun getHeaders(): HeaderMap
}
