/*
 * Data holder for a response with an access token, a comparison value, a result note and a result
 * code, each of which may be null.
 */
package uz.myid.android.sdk.data.response

import androidx.annotation.Keep

@Keep
data class AccessTokenResponse(
    val accessToken: String? = null,
    val comparison: Double? = null,
    val resultNote: String? = null,
    val resultCode: Int? = null
)
