package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.crossconversion.viewmodels.impl.CrossConversionViewModel

/**
 * Maps the fromCard/toCard currencies to [ConversionItem]s and writes them into the [BalanceState].
 *
 * Uses `BalanceState.fromCard` and `BalanceState.toCard` from the current container state to determine
 * which currencies are available and maps them to icons and sides (SENDER / RECEIVER).
 */
class CrossConversionSetupCoroutine(
    private val viewModel: CrossConversionViewModel,
) {
    suspend fun run(container: ContainerHolder) {
        val items = mutableListOf<ConversionItem>()
        // The state must be a BalanceState here, or this cast throws.
        val fromCard = (container.state as BalanceState).fromCard
        val toCard = (container.state as BalanceState).toCard

        fromCard?.let {
            val currency = it.currency
            val iconRes = viewModel.getCurrencyIcon(currency)
            items.add(ConversionItem(iconRes = iconRes, currency = currency, side = ConversionSide.SENDER))
        }

        // The sender item, when present, always comes before the receiver item.
        toCard?.let {
            val currency = it.currency
            val iconRes = viewModel.getCurrencyIcon(currency)
            items.add(ConversionItem(iconRes = iconRes, currency = currency, side = ConversionSide.RECEIVER))
        }

        // With neither card set, the state is left unchanged.
        if (items.isEmpty()) return

        // Two separate reductions; the second stores a copy, so later edits to items do not reach
        // it.
        container.reduce { state.copy(currencyItems = items) }
        container.reduce { state.copy(items = items.toList()) }
    }
}
