/*
 * Picks a default sender for a P2P transfer by fetching cards and wallets, choosing one, and
 * writing it into the transfer state. fetch launches LoadSelectedAccountsCoroutine in the view
 * model's scope and stores the job in viewModel.stateJob. load clears that field when it finishes,
 * so a new fetch starts only once the field is empty or the job was cancelled. load sets
 * isCardPickup around the lookup and ends by recalculating fees.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferP2PViewModel
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferState

class FetchCardAndWalletCoroutine(
    private val scope: CoroutineScopeHolder<TransferState, EmptyContract>,
    private val viewModel: TransferP2PViewModel,
    private val refresh: Boolean,
) {

    fun fetch() {
        if (viewModel.stateJob == null || viewModel.stateJob?.isCancelled == true) {
            viewModel.stateJob = PairFactory.scopeOf(viewModel).launch {
                LoadSelectedAccountsCoroutine(
                    holder = scope,
                    model = viewModel,
                    refresh = refresh
                ).load()
            }
        }
    }

    class LoadSelectedAccountsCoroutine(
        private val holder: CoroutineScopeHolder<TransferState, EmptyContract>,
        private val model: TransferP2PViewModel,
        private val refresh: Boolean,
    ) {

        suspend fun load() {

            // Raised before the lookups; both branches below clear it.
            holder.reduce { state.copy(isCardPickup = true) }

            // With refresh false the first sorted card is taken; with refresh true only a card
            // whose id matches the current sender qualifies, else null.
            val cardFlow = model.cardManager.get().fetchCards(model.cardFilter).map { cards ->
                cards.sortedWith(CardAmountComparator())
                    .firstOrNull { sender -> !refresh || sender.id == holder.getState().sender?.id }
            }
            val walletFlow = model.walletManager.get()
                .fetchWalletsFor(model.walletFilter).map { wallets ->
                    wallets.sortedWith(AmountComparator())
                        .firstOrNull { sender -> !refresh || sender.id == holder.getState().sender?.id }
                }

            val payable = when {
                cardFlow is Result3.Data && walletFlow is Result3.Data -> {
                    val card = cardFlow.value
                    val wallet = walletFlow.value
                    // the wallet wins when the card is missing or holds no more than the wallet
                    when {
                        card == null && wallet == null -> null
                        // && binds tighter than ||. Example: card 700 and wallet 500 gives the
                        // card, while card 500 and wallet 500 gives the wallet.
                        card == null || wallet != null && card.amount.value <= wallet.amount.value -> wallet
                        else -> card
                    }
                }

                cardFlow is Result3.Data -> {
                    cardFlow.value
                }

                walletFlow is Result3.Data -> {
                    walletFlow.value
                }

                else -> null
            }

            when {
                // The sender is replaced only when at least one lookup returned Data, even if the
                // pick is null; otherwise the current sender stays.
                cardFlow is Result3.Data || walletFlow is Result3.Data -> holder.reduce {
                    state.copy(
                        sender = payable,
                        isCardPickup = false,
                    )
                }
                else -> holder.reduce {
                    state.copy(
                        isCardPickup = false,
                    )
                }
            }
            // Fees are computed after the sender is set, and stateJob is then cleared so fetch can
            // launch again.
            model.calculateFees()
            model.stateJob = null
        }
    }

}
