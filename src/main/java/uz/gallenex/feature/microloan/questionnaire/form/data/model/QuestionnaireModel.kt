/*
 * Models questionnaire form fields as a closed set of immutable variants: radio-button questions,
 * their options, text inputs and dropdowns. Each variant carries a field type, key, label and
 * optional default. Radio and dropdown questions may also hold a selected answer and child models,
 * and options may hold children, so the models can nest as a tree.
 */
package uz.gallenex.feature.microloan.questionnaire.form.data.model

import uz.myid.android.sdk.FieldType
import uz.myid.android.sdk.MultipleChoiceAnswerList
import uz.myid.android.sdk.Orientation3

/**
 * Subclasses pass only the first four values to this constructor and read selectedAnswer and
 * children through their own overrides. A variant without an override, such as
 * TextInputQuestionModel, always reports null for both.
 */
sealed class QuestionnaireModel(
    open val type: FieldType,
    open val key: String,
    open val label: String,
    open val defaultValue: String?,
    open val selectedAnswer: QuestionnaireModel? = null,
    open val children: List<QuestionnaireModel>? = null
) {

    // RADIO BUTTON : question model & option model
    data class RadioButtonQuestionModel(
        override val type: FieldType,
        override val key: String,
        override val label: String,
        override val defaultValue: String?,
        override val selectedAnswer: QuestionnaireModel? = null,
        override val children: List<QuestionnaireModel>? = null,
        val orientation: Orientation3 = Orientation3.HORIZONTAL,
        val answers: MultipleChoiceAnswerList = MultipleChoiceAnswerList(emptyList())
    ) : QuestionnaireModel(type, key, label, defaultValue)

    /**
     * OptionModel does not override selectedAnswer, so it always reads null here.
     */
    data class OptionModel(
        override val type: FieldType,
        override val key: String,
        override val label: String,
        override val defaultValue: String?,
        val isValue: Boolean,
        override val children: List<QuestionnaireModel>? = null
    ) : QuestionnaireModel(type, key, label, defaultValue)

    // TEXT INPUT model
    data class TextInputQuestionModel(
        override val type: FieldType,
        override val key: String,
        override val label: String,
        override val defaultValue: String?,
        val value: String = "",
        val isNumberInputType: Boolean,
    ) : QuestionnaireModel(type, key, label, defaultValue)

    // DROPDOWN question model
    data class DropDownQuestionModel(
        override val type: FieldType,
        override val key: String,
        override val label: String,
        override val defaultValue: String?,
        override val selectedAnswer: QuestionnaireModel? = null,
        override val children: List<QuestionnaireModel>? = null
    ) : QuestionnaireModel(type, key, label, defaultValue)
}
