package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.crossconversion.viewmodels.impl.CrossConversionViewModel
import uz.gallenex.retail.ui.main.fragments.finance.model.CurRate

internal suspend fun ContainerHolder<BalanceState, *>.showUzsRates(viewModel: CrossConversionViewModel) {
    // Casts state to BalanceState; a container holding any other state type throws
    // ClassCastException here.
    val curListByAccount = (this.state as BalanceState).items
    val curList = arrayListOf<CurRate>()
    // Pair each side's currency with its rate and carry the side over
    curListByAccount.forEach { rate ->
        val curRate = viewModel.rates.firstOrNull { it.baseName == rate.currency.name }
        // Side currencies with no matching rate are dropped, so curList can be shorter than the
        // side list or empty.
        if (curRate != null) {
            curList.add(curRate.copy(role = rate.side))
        }
    }
    Logger3.composite.logVerbose("curList in vm -> $curList")
    // The whole curList is replaced on each call, not merged with the previous one.
    reduce {
        (this.state as BalanceState).copy(
            curList = curList
        )
    }
}

/** Runs [showUzsRates] as an intent of the conversion screen. */
internal class ShowUzsRatesCoroutine(
    private val viewModel: CrossConversionViewModel,
) : suspend (ContainerHolder<BalanceState, TransferEvent2>) -> Unit {
    override suspend fun invoke(holder: ContainerHolder<BalanceState, TransferEvent2>) = holder.showUzsRates(viewModel)
}
