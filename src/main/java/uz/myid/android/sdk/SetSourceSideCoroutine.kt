package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.crossconversion.viewmodels.impl.CrossConversionViewModel

/**
 * Puts a picked card or wallet on the given side of the conversion and rebuilds the currency
 * picker from the currencies of both sides.
 */
internal class SetSourceSideCoroutine(
    private val side: ConversionSide,
    private val viewModel: CrossConversionViewModel,
    private val model: CardSideModel,
) : suspend (ContainerHolder<BalanceState, TransferEvent2>) -> Unit {
    override suspend fun invoke(holder: ContainerHolder<BalanceState, TransferEvent2>) {
        Log2.logVerbose("setSource($side) -> ${model.name} in ${viewModel.javaClass.simpleName}")
        holder.reduce {
            val next = if (side == ConversionSide.SENDER) state.copy(sender = model) else state.copy(receiver = model)
            next.copy(items = listOfNotNull(
                next.sender?.let { CurrencyItem(CrossConversionViewModel.flagResId(it.currency), it.currency, ConversionSide.SENDER) },
                next.receiver?.let { CurrencyItem(CrossConversionViewModel.flagResId(it.currency), it.currency, ConversionSide.RECEIVER) },
            ))
        }
        // A side picked: the pair's quote follows, as after a swap
        viewModel.launchTransformed(CrossConversionCalcCoroutine(viewModel))
    }
}
