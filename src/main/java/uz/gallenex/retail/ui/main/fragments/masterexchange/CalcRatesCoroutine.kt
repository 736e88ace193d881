/*
 * Runs one commission calculation for a pair of payables and writes the outcome into the screen
 * state. The state is first marked loading. On success the sorted rates and the commission are
 * stored, and the amount goes on to the view model's conversion step. On failure the result fields
 * are cleared and an error effect may follow.
 */
package uz.gallenex.retail.ui.main.fragments.masterexchange

import java.util.concurrent.CancellationException
import uz.gallenex.legacy.card.api.base.Amount
import uz.myid.android.sdk.ContainerHolder
import uz.myid.android.sdk.ConversionState
import uz.myid.android.sdk.ExchangeException
import uz.myid.android.sdk.emitSideEffect
import uz.myid.android.sdk.reduce
import uz.myid.android.sdk.Payable
import uz.myid.android.sdk.UiText2

class CalcRatesCoroutine(
    private val from: Payable?,
    private val to: Payable?,
    private val containerHolder: ContainerHolder<ConversionState, MasterExchangeEffect>,
    private val viewModel: MasterExchangeViewModel
) {

    suspend fun run() {
        // Without both sides nothing is calculated and the state is left as it is.
        if (from == null || to == null) {
            return
        }
        containerHolder.reduce(
            LoadingStateReducer(viewModel, from, to)
        )

        val result = viewModel.components.exchangeHelper.calculateCommission(from, to)
        // Missing rates become an empty list, and the lowest minAmount sorts first; an amount of
        // 12.5 in the state goes on as 1250.
        result.onSuccess { commissionModel ->
            val availableRates = commissionModel.availableRates
            val sortedRates = (availableRates ?: emptyList()).sortedWith(MinAmountComparator())
            val commission = commissionModel.sender.commission
            containerHolder.reduce(
                CommissionResultReducer(commissionModel, commission, sortedRates)
            )
            // The amount is passed on in minor units
            viewModel.calculateConversion(
                from,
                to,
                Amount(Math.round(containerHolder.state.amount * 100.0), containerHolder.state.selectCurrency)
            )
        }

        // A success yields no exception and stops here, so only a failure clears the result
        // fields.
        val exception = result.exceptionOrNull() ?: return
        containerHolder.reduce(ClearResultReducer)

        val uiText: UiText2?
        if (exception is ExchangeException) {
            uiText = exception.uiText
        } else if (exception !is CancellationException) {
            var localizedMessage = exception.localizedMessage
            if (localizedMessage.isNullOrBlank()) {
                localizedMessage = null
            }
            uiText = if (localizedMessage != null) UiText2.PlainText(localizedMessage) else null
        } else {
            uiText = null
        }
        if (uiText != null) {
            containerHolder.emitSideEffect(MasterExchangeEffect.ShowError(uiText))
        }
    }
}
