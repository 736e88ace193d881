/*
 * Publishes one display state built from the card list and the UZS and USD accounts. The first
 * getState call starts a single collector in the app scope on the default dispatcher. That
 * collector writes every combined value into the shared stateHolder, and each caller reads the
 * same stream.
 */
package uz.myid.android.sdk

import java.util.concurrent.atomic.AtomicBoolean

class CardWalletSource(
    private val repository: AccountsDataSource,
    private val cardMapper: CardMapper,
    private val walletMapper: AppContextHolder,
    private val coroutineScope: AppScope
) : WalletStateProvider {
    private val stateHolder = WalletStateHolder()
    /**
     * compareAndSet lets exactly one caller, even when first calls overlap, launch the collector.
     */
    private val collectorStarted = AtomicBoolean(false)

    /**
     * The first call launches the collector on the shared holder; later calls reuse it and
     * only return the state stream.
     */
    override fun getState(): Flow {
        if (collectorStarted.compareAndSet(false, true)) coroutineScope.launch(DispatcherDefaults) {
            val currencyFlow = repository.getAllAccountsFlowByCurrency(setOf(Currency.UZS,Currency.USD))
            val cardsFlow = repository.getAllCardsFlow()
            // Both sources are mapped on every emission, and the card and account results go into
            // one cardDisplayState.
            combine(currencyFlow, cardsFlow) { currency, card ->
                cardDisplayState(cardMapper.map(card), walletMapper.map(currency))
            }.collect {
                stateHolder.emit(it)
            }
        }
        return stateHolder.state.filterNotNull()
    }
}
