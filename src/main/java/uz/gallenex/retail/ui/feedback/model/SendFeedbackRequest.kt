package uz.gallenex.retail.ui.feedback.model

import com.google.gson.annotations.SerializedName


/**
 * Represents the request for feedback.
 * @property platform The platform information.
 * @property text The text description.
 */
data class SendFeedbackRequest(
    @SerializedName("platform")
    val platform: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("appVersion")
    val appVersion: String,
)
