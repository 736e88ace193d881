/*
 * Contract for saving a token and reading it back; the read may return null.
 */
package uz.myid.android.sdk

interface TokenStore {
    fun setToken(token: String)
    fun getToken(): String?
}
