/*
 * Serializable request holding pinfl, agentRequestId and the answers, which serialize under the
 * key questionnaires.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class QuestionnaireResultRequest(
    val pinfl: String,
    val agentRequestId: Long,
    @SerialName("questionnaires")
    val answers: List<AnswerRequest>,
)
