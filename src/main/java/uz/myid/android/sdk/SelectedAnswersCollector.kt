/*
 * Callback that sends the current rate and the contents of the selected answers to the view model
 * as a ContentsLoaded action.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.State
import kotlin.jvm.functions.Function0

class SelectedAnswersCollector : Function0<Unit> {
  private val `$viewModel`: ScreenViewModel

  private val `$state`: State<CreditRateFormState>

  constructor(`$state`: State<CreditRateFormState>, `$viewModel`: ScreenViewModel) {
    this.`$viewModel` = `$viewModel`
    this.`$state` = `$state`
  }

  override fun invoke() {
    `$viewModel`.eventConsumer().accept(RateFormAction.ContentsLoaded(`$state`.value.rate,
        `$state`.value.npsBottomSheetModel.questions.flatMap {
        it.answers.filter { it.isSelected }.map { it.content.orEmpty() } }))
  }
}
