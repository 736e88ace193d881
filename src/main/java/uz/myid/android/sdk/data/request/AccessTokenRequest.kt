/*
 * Holds one nullable job identifier; @Keep stops code shrinking from removing or renaming the
 * class.
 */
package uz.myid.android.sdk.data.request

import androidx.annotation.Keep

@Keep
data class AccessTokenRequest(
    val jobId: String?
)
