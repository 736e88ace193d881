/*
 * Pairs a question id with its chosen answer ids, as an ApiResponse.
 */
package uz.gallenex.feature.installment.issue.stage.data.model

import uz.myid.android.sdk.ApiResponse

class QuestionnaireResult(val questionId: Long, val answerIds: List<Long>) : ApiResponse
