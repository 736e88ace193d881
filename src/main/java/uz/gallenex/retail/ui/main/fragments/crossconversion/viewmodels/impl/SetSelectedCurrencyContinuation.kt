/*
 * Suspend handler, run against a ContainerHolder, for choosing the conversion currency. It
 * compares the wanted currency with the state's selectedCurrency, stores it through
 * SetCurrencyReducer when they differ, then starts SetMaxLimitCoroutine and
 * CalcConvertingAmountCoroutine on the view model.
 */
package uz.gallenex.retail.ui.main.fragments.crossconversion.viewmodels.impl

import uz.myid.android.sdk.BalanceState
import uz.myid.android.sdk.TransferEvent2
import uz.myid.android.sdk.ContainerHolder
import uz.myid.android.sdk.CalcConvertingAmountCoroutine
import uz.myid.android.sdk.CurrencyItem
import uz.myid.android.sdk.SetMaxLimitCoroutine
import uz.myid.android.sdk.launchTransformed
import uz.myid.android.sdk.reduce

internal class SetSelectedCurrencyContinuation(
    private val currency: CurrencyItem,
    private val model: CrossConversionViewModel,
) : suspend (ContainerHolder<BalanceState, TransferEvent2>) -> Unit {
    override suspend fun invoke(syntax: ContainerHolder<BalanceState, TransferEvent2>) {
        // An equal currency means nothing is reduced or relaunched, so picking the same item again
        // does no work.
        if (syntax.state.selectedCurrency == currency) return
        syntax.reduce(SetCurrencyReducer(currency))
        // Recalculate the limit and the converted amount for the new currency
        model.launchTransformed(SetMaxLimitCoroutine())
        model.launchTransformed(CalcConvertingAmountCoroutine())
    }
}
