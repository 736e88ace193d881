/*
 * Represents a question with its answers, returned as an ApiResponse.
 */
package uz.gallenex.feature.installment.issue.stage.data.model

import uz.myid.android.sdk.ApiResponse

data class Question(
    val id: Long,
    val content: String,
    val type: String,
    val rating: Int? = null,
    val answers: List<Answer>,
) : ApiResponse {

    /**
     * These are the type values a question's type string is compared against.
     */
    companion object {
        const val MULTI_CHOICE_TYPE = "MULTI_CHOICE"
        const val RATING = "RATING"
    }
}
