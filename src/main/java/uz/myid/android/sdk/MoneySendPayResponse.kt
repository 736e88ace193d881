package uz.myid.android.sdk

import java.io.Serializable

/**
 * Serializable so it can be passed in a Bundle or saved state.
 */
data class MoneySendPayResponse(
    @JsonName("totalAmount")
    val totalAmount: Long,
    @JsonName("currency")
    val currency: String,
    @JsonName("previewList")
    val previewList: List<PreviewResponse>,
    ) : Serializable
