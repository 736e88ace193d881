/*
 * Carries an authentication reply: nullable token and hash, plus status code.
 */
package uz.myid.android.sdk

data class AuthResponseV3Model(
    val token: String?,
    val statusCode: Int,
    val hash: String?
)
