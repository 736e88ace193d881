package uz.myid.android.sdk

import uz.gallenex.feature.microloan.questionnaire.form.data.model.QuestionnaireModel

/**
 * The questionnaire screen's state that [QuestionnaireReducer] folds its messages into: the
 * questions shown, the answers given, the form's load/save status and the open drop-down. Written
 * from the reducer's uses; no file holds it. Its messages are the cases of [QuestionnaireState].
 */
data class QuestionnaireScreenState(
    val isLoading: Boolean = false,
    val formState: FormState2 = FormState2.NONE,
    val answeredQuestion: Map<String, String> = emptyMap(),
    val questions: List<QuestionnaireModel>? = null,
    val isQuestionnaireFinished: Boolean = false,
    val showFailureBottomSheet: Boolean = false,
    val isDropDownOpen: Boolean = false,
    val currentDropDownId: QuestionnaireModel.DropDownQuestionModel? = null,
    val currentDropDownOptions: List<QuestionnaireModel> = emptyList(),
)
