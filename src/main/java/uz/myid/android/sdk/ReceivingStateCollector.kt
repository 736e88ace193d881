/*
 * Maps each ReceivingState to one navigation step on the fragment's navigator: closing, opening a
 * filtered card or wallet selector, or opening the receiving cheque screen. It is a suspend
 * function value, so a state flow collector can call it directly with each state.
 */
package uz.myid.android.sdk

import uz.gallenex.common.card.manager.base.Currency
import uz.gallenex.common.card.manager.filter.card.ActiveCardFilter
import uz.gallenex.common.card.manager.filter.wallet.CurrencyWalletFilter

class ReceivingStateCollector(
    private val fragment: ReceivingConfirmationFragment,
) : suspend (ReceivingState) -> Unit {

    override suspend fun invoke(state: ReceivingState) {
        when (state) {
            ReceivingState.Close -> {
                fragment.depsHolder.navigator().close()
            }

            ReceivingState.SelectWallet -> {
                // The selector is limited to active cards and to wallets in USD or UZS. The first
                // argument is null.
                val selection = fragment.depsHolder.navigator().observeSelection(
                    null,
                    ActiveCardFilter(),
                    CurrencyWalletFilter(
                        listOf(
                            Currency.USD,
                            Currency.UZS
                        )
                    )
                )
                // The selection result is tied to the view lifecycle owner and goes back to the
                // fragment through ResultIntentDispatcher.
                selection.load(fragment.viewLifecycleOwner, ResultIntentDispatcher(fragment))
            }

            is ReceivingState.ReceivingCheque -> {
                // The cheque screen is opened with the activity's fragment manager, not this
                // fragment's child manager.
                fragment.depsHolder.navigator()
                    .openReceivingCheque(
                        state.arg,
                        fragment.requireActivity().supportFragmentManager
                    )
            }
        }
    }
}
