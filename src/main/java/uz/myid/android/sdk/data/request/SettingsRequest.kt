/*
 * Wraps one required client id as a settings request body.
 */
package uz.myid.android.sdk.data.request

import androidx.annotation.Keep

@Keep
data class SettingsRequest(
    val clientId: String
)
