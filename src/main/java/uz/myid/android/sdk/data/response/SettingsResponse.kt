/*
 * Data holder for a settings response whose sign key, cloud project number and server timestamp
 * are all required.
 */
package uz.myid.android.sdk.data.response

import androidx.annotation.Keep

@Keep
data class SettingsResponse(
    val signKey : String,
    val cloudProjectNumber : Long,
    val serverTimestamp : Long
)
