package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.crossconversion.viewmodels.impl.CrossConversionViewModel

/**
 * Maps the sender/receiver currencies to [CurrencyItem]s and writes them into the [BalanceState].
 *
 * Uses `BalanceState.sender` and `BalanceState.receiver` from the current container state to determine
 * which currencies are available and maps them to icons and sides (SENDER / RECEIVER).
 */
internal class CrossConversionSetupCoroutine(
    private val viewModel: CrossConversionViewModel,
) : suspend (ContainerHolder<BalanceState, TransferEvent2>) -> Unit {
    override suspend fun invoke(container: ContainerHolder<BalanceState, TransferEvent2>) {
        val items = mutableListOf<CurrencyItem>()
        val fromCard = container.state.sender
        val toCard = container.state.receiver

        fromCard?.let {
            val currency = it.currency
            val iconRes = viewModel.getCurrencyIcon(currency)
            items.add(CurrencyItem(iconRes = iconRes, currency = currency, side = ConversionSide.SENDER))
        }

        // The sender item, when present, always comes before the receiver item.
        toCard?.let {
            val currency = it.currency
            val iconRes = viewModel.getCurrencyIcon(currency)
            items.add(CurrencyItem(iconRes = iconRes, currency = currency, side = ConversionSide.RECEIVER))
        }

        // With neither card set, the state is left unchanged.
        if (items.isEmpty()) return

        // A copy is stored, so later edits to items do not reach it.
        container.reduce { state.copy(items = items.toList()) }
    }
}
