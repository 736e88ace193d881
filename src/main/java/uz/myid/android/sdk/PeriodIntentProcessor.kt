/*
 * Turns period screen intents into outputs. Select rebuilds the period list so that only the term
 * equal to halId is marked selected, then emits a Select effect followed by the updated list. Back
 * and Close become navigate-back and dismiss messages.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.installment.select.standard.period.args.Period

internal class PeriodIntentProcessor : BaseViewModel2() {

    override fun handleIntent(intent: PeriodIntent) {
        when (intent) {
            is PeriodIntent.Select -> {
                val periods = currentState().periods.map {
                    Period(
                        term = it.term,
                        selected = intent.halId == it.term,
                    )
                }
                sendEffect(PeriodAction.Select(halId = intent.halId))
                sendMessage(ViewMessage.Periods(periods))
            }
            PeriodIntent.Back -> {
                sendMessage(ViewMessage.NavigateBack)
            }
            PeriodIntent.Close -> {
                sendMessage(ViewMessage.Dismiss)
            }
        }
    }
}
