package uz.gallenex.retail.ui.feedback.model

import uz.myid.android.sdk.Jm4

/**
 * Represents the request for feedback.
 * @property platform The platform information.
 * @property text The text description.
 */
data class SendFeedbackRequest(
    @Jm4("platform")
    val platform: String,
    @Jm4("text")
    val text: String,
    @Jm4("appVersion")
    val appVersion: String,
)
