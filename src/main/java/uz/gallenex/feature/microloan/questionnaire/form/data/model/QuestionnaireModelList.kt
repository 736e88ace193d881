package uz.gallenex.feature.microloan.questionnaire.form.data.model

/** The questionnaire's questions in their order, as its screen and its lists draw them (written from their callers). */
data class QuestionnaireModelList(val value: List<QuestionnaireModel>) {
    val size: Int get() = value.size
}
