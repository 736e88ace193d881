/*
 * Adapts the rate calculation to a suspend function of a ContainerHolder: invoking it starts
 * CalcRatesCoroutine in a new coroutine on the view model's scope and returns without waiting for
 * it to finish.
 */
package uz.gallenex.retail.ui.main.fragments.masterexchange

import kotlinx.coroutines.launch
import uz.myid.android.sdk.ContainerHolder
import uz.myid.android.sdk.ConversionState
import uz.myid.android.sdk.Payable
import uz.myid.android.sdk.ViewModelScopes

class CalcCoroutine(
    private val viewModel: MasterExchangeViewModel,
    private val from: Payable?,
    private val to: Payable?
) : suspend (ContainerHolder<ConversionState, MasterExchangeEffect>) -> Unit {

    override suspend fun invoke(containerHolder: ContainerHolder<ConversionState, MasterExchangeEffect>) {
        ViewModelScopes.scopeOf(viewModel).launch {
            CalcRatesCoroutine(from, to, containerHolder, viewModel).run()
        }
    }
}
