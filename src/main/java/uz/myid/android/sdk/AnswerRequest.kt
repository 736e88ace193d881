/*
 * Serializable request body for one answer, carrying the question id and type, an optional rating
 * and the chosen answer ids.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.installment.issue.stage.data.datasource.rest.request.AnswerRequest")
class AnswerRequest(
    val questionId: Long,
    val questionType: String,
    val rating: Int?,
    val answerIds: List<Long>,
)
