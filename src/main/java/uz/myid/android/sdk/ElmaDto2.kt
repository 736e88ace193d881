/*
 * Response body whose only field is read from the MessageContent JSON key and stays null when that
 * key is absent.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.installment.review.stage.data.rest.response.ElmaDto")
class ElmaDto : ResponseDto {
    @SerialName("MessageContent")
    val messageContent: ContentElmaResponse? = null
}
