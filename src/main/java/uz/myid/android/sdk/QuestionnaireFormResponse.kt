/*
 * Serializable response holding an optional list of questionnaire form items.
 */
package uz.myid.android.sdk

import kotlinx.serialization.Serializable

@Serializable
class QuestionnaireFormResponse(
    val data: List<QuestionnaireFormItem>?,
)
