/*
 * A single-method source of a token string, supplied on each getToken call.
 */
package uz.myid.android.sdk

interface TokenProvider {
    fun getToken(): String
}
