/*
 * Renders the microloan questionnaire step. The content keeps no state of its own: it draws a
 * stepper header, a drop-down question selector and a lazy list of question fields from the given
 * state and models. Every user action goes back out through onIntent. QuestionField picks the
 * widget for each model type and turns edits into UpdateAnswer intents and drop-down taps into
 * ShowQuestionDialog intents.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import uz.gallenex.feature.microloan.questionnaire.form.data.model.QuestionnaireModel
import uz.gallenex.feature.microloan.questionnaire.form.data.model.QuestionnaireModelList
import uz.anormobile.retail.R

@Composable
fun QuestionnaireContent(
    state: QuestionnaireState,
    questionnaireModels: QuestionnaireModelList,
    modifier: Modifier = Modifier,
    onIntent: (QuestionnaireFormIntent) -> Unit,
) {
    Column(
        modifier = modifier.padding(start = 16.dp, end = 16.dp),
    ) {
        // Marked as step 2 of the stepper. The header's remove action is reported as a back click.
        Header(
            type = PageHeaderType.StepperHeading(
                StepperStyle.Default,
                activeStep = 2,
                pageTitle = R.string.credit_user_data_form_questionnaire,
            ),
            onRemoveClick = { onIntent(QuestionnaireFormIntent.BackClick) },
            modifier = Modifier
                .padding(top = 12.dp, bottom = 12.dp)
                .fillMaxWidth()
                .headerLayout(),
        )

        // The selector shows the selected question's label and is given every question from state
        // as its selection list. A new list wrapper is built on each recomposition.
        DropDownQuestion(
            question = state.selectedQuestion,
            dataset = state.dropDownItems,
            selectedQuestionnaire = state.selectedQuestion?.label.orEmpty(),
            selection = QuestionnaireModelList(state.questions),
            modifier = androidx.compose.foundation.layout.h.p(Modifier),
            onIntent = { onIntent(it) },
        )

        // Only the questions below the selector scroll lazily. No item key is given, so rows are
        // identified by their position in the list.
        LazyColumn {
            items(questionnaireModels.value) { questionnaire ->
                QuestionField(questionnaire, onIntent)
            }
        }
    }
}

/**
 * Maps one question model to its input widget. The current answer is never stored locally; each
 * change is sent upward as an intent.
 */
@Composable
fun QuestionField(
    model: QuestionnaireModel,
    function: (QuestionnaireFormIntent) -> Unit,
) {
    when (model) {
        is QuestionnaireModel.RadioButtonQuestionModel -> {
            // The answer chosen in the group is forwarded unchanged as the update.
            AnswerGroup(
                orientation = model.orientation,
                answers = model.answers,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                label = model.label,
                radioSelected = {
                    function.invoke(QuestionnaireFormIntent.UpdateAnswer(it))
                },
            )
        }

        is QuestionnaireModel.TextInputQuestionModel -> {
            // The field always displays model.value, and typing sends a copy of the model holding
            // the new text. Text therefore appears only after the handler feeds an updated model
            // back. Numeric questions get a number keyboard and separator formatting; others get
            // plain text.
            PanInputField(
                modifier = Modifier.padding(top = 20.dp),
                input = model.value,
                inputLabel = model.label,
                type = KeyboardOptions(
                    keyboardType = if (model.isNumberInputType) {
                        KeyboardType.Number
                    } else {
                        KeyboardType.Text
                    },
                ),
                transformation = if (model.isNumberInputType) {
                    SeparatorVisualTransformation("")
                } else {
                    VisualTransformation.None
                },
                onValueChanged = {
                    function.invoke(
                        QuestionnaireFormIntent.UpdateAnswer(model.copy(value = it)),
                    )
                },
            )
        }

        is QuestionnaireModel.DropDownQuestionModel -> {
            // A read-only field that shows the selected answer's label and ignores typing. Both
            // the chevron and a tap on the field open the same question dialog for this model.
            PanInputField(
                modifier = Modifier.padding(top = 20.dp),
                input = model.selectedAnswer?.label.orEmpty(),
                onValueChanged = {},
                inputLabel = model.label,
                trailingIcon = PanInputFieldTrailingIcon.IconDataButton(
                    onClick = {
                        function.invoke(QuestionnaireFormIntent.ShowQuestionDialog(model))
                    },
                    value = IconValue.IconResValue(R.drawable.chevron_down),
                    true,
                ),
                readOnly = true,
                onClickListener = {
                    function.invoke(QuestionnaireFormIntent.ShowQuestionDialog(model))
                },
            )
        }
    }
}
