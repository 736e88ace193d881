/*
 * Lazy-list item content that shows the multiple-choice answer panel from the decline model, when
 * the model has one. It keeps a ChoiceSelectionHandler wrapping onItemClick in the composer's
 * remembered slot. The same handler object therefore survives recompositions until the callback
 * changes. It then passes that handler to AnswerPanel together with a padded modifier.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier
import uz.gallenex.feature.credit.approved.form.ui.model.DeclineModalBottomSheetModel

class DeclineChoiceItem(
    private val onItemClick: (CreditApprovedFormAction) -> Unit,
    private val model: DeclineModalBottomSheetModel,
) : ContentFunction {
    override fun call(
        scope: LazyItemScope?,
        composer: Composer?,
        intValue: Int,
    ): Any {
        // The panel is rendered unless the changed flags say nothing changed and the composer is
        // skipping; in that case the whole group is skipped.
        if (intValue and 0x51 != 16 || !composer!!.isSkipping) {
            // When the model has no multiple-choice question, nothing is emitted.
            model.multipleChoiceQuestionModel?.let {
                // Keep one click handler per onItemClick across recompositions
                composer!!.startReplaceableGroup(-1027128221)
                val onItemClickChanged = composer.changed(onItemClick)
                var onChoiceClick = composer.rememberedValue()
                // A new handler is built when onItemClick differs from the last composition or
                // when nothing has been remembered yet; otherwise the stored one is reused.
                if (onItemClickChanged || onChoiceClick === Composer.Empty) {
                    onChoiceClick = ChoiceSelectionHandler(onItemClick)
                    composer.updateRememberedValue(onChoiceClick)
                }
                composer.endReplaceableGroup()
                AnswerPanel(
                    selectChoice =
                        it,
                    modifier =
                        androidx.compose.foundation.layout.h.p(
                            androidx.compose.foundation.layout.f.h(
                                Modifier,
                                0.0f,
                                16f,
                                0.0f,
                                0.0f,
                                13,
                            ),
                        ),
                    onItemClick = onChoiceClick as (CreditApprovedFormAction) -> Unit,
                    composer = composer,
                    changed = 48,
                )
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
