/*
 * A questionnaire question decoded with kotlinx.serialization. All four keys are non-null and have
 * no defaults, so each one is required.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class QuestionnaireResponse(
    @SerialName("id") val id: Long,
    @SerialName("content") val content: String,
    @SerialName("type") val type: String,
    @SerialName("answers") val answers: List<QuestionnaireAnswerResponse>
) : ResponseModel
