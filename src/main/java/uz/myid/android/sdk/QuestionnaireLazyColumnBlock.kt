/*
 * Builds a lazy list body with one row per questionnaire entry, passing the answer callback and
 * the optional drop-down model to each row's content.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.questionnaire.form.data.model.QuestionnaireModel
import uz.gallenex.feature.microloan.questionnaire.form.data.model.QuestionnaireModelList

/**
 * LazyColumn content that emits one item per questionnaire question.
 */
internal class QuestionnaireLazyColumnBlock(
    private val questionnaireList: QuestionnaireModelList,
    private val onAnswer: (ContractResult) -> Unit,
    private val dropDownModel: QuestionnaireModel.DropDownQuestionModel?,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        val items = questionnaireList.value
        val count = items.size
        // The content type and the row content read the same items list, so index i refers to the
        // same question in both.
        val contentType = QuestionnaireContentTypeLambda(items, NullContentTypeLambda)
        val itemContent = QuestionnaireItemLambda(items, onAnswer, dropDownModel)
        // Because key is null, rows are identified by their position in the list.
        scope.items(
            count = count,
            key = null,
            contentType = contentType,
            itemContent = ComposableLambdaHolder(-632812321, itemContent, true),
        )
    }
}
