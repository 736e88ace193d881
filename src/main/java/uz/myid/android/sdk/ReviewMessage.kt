package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Message returned by the installment review stage.
 */
@Serializable
@SerialName("uz.gallenex.feature.installment.review.stage.data.rest.response.Message")
class ReviewMessage(
    val title: String? = null,
    val body: String? = null,
    val desc: String? = null,
    val status: String? = null
) : ApiModel
