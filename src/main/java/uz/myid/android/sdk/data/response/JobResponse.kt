/*
 * Data holder for a response carrying a job id and a nonce, both optional.
 */
package uz.myid.android.sdk.data.response

import androidx.annotation.Keep

@Keep
data class JobResponse(
    val jobId: String? = null,
    val nonce: String? = null
)
