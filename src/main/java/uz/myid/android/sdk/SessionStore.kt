/*
 * Supplies the current access and refresh tokens as strings.
 */
package uz.myid.android.sdk

interface SessionStore {
    fun accessToken(): String
    fun refreshToken(): String
}
