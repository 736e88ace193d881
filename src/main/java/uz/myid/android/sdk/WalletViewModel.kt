/*
 * Drives a wallet screen that lists operational cards and wallets, toggles balance visibility and
 * navigates to card or wallet details. GetCards marks both lists as loading, then fetches cards
 * and wallets inside one coroutine. It writes each result back into state separately and sets the
 * error flag on any failure. Every intent except the balance toggle only launches navigation.
 */
package uz.myid.android.sdk

import timber.log.Timber

internal class WalletViewModel(
    private val cardsRepository: CardsRepository3,
    private val fundVisibilityManger: ThemeHolder,
    private val walletRepository: WalletRepositoryImpl
) : BaseViewModel3() {

    override fun processUserIntent(intent: DeliveryEvent) {
        if (intent is DeliveryEvent.ToggleBalanceState) {
            // The current view state decides visibility: any state other than DEFAULT counts as
            // visible.
            fundVisibilityManger.setVisible(currentState().viewState != BalanceViewState.DEFAULT)
        } else if (intent is DeliveryEvent.CardSelected) {
            launch {
                navigate {
                    OpenWalletCardInteraction(
                        inputs = CardInteractionInputs(
                            card = intent.card,
                        )
                    )
                }
            }
        } else if (intent is DeliveryEvent.WalletSelected) {
            launch {
                navigate {
                    OpenWalletDetail(wallet = intent.wallet)
                }
            }
        }
    }

    override fun processUserAction(action: CardsAction3) {
        when (action) {
            is CardsAction3.GetCards -> launch {
                setState {
                    // Clears the error and pending flags and marks both lists as loading before
                    // any request starts.
                    copyAnonymous(
                        isBalanceVisible = it.viewState != BalanceViewState.DEFAULT,
                        isCardsLoading = true,
                        isWalletsLoading = true,
                        isPanding = false,
                        isError = false
                    )
                }

                // The requests run one after the other, so the wallet request starts only after
                // the cards call returns.
                val cardsListResponse = cardsRepository.getCards(true)
                val walletListResponse = walletRepository.getWallets()

                // A local helper so that both failure branches log the message and record the
                // exception in the same way.
                fun Exception.log() {
                    Timber.e("err: $message")
                    recordException()
                }

                fun updateCards() {
                    cardsListResponse
                        .onSuccess { cards ->
                            val operational = cards.filter {
                                it.isOperational
                            }

                            setState {
                                copyAnonymous(
                                    cards = operational,
                                    isCardsLoading = false
                                )
                            }
                        }.onFailure {
                            it.log()
                            // This branch sets only the error flag.
                            setState { copyAnonymous(isError = true) }
                        }
                }

                fun updateWallets() {
                    walletListResponse
                        .onSuccess {
                            setState {
                                copyAnonymous(
                                    wallets = it,
                                    isWalletsLoading = false
                                )
                            }
                        }.onFailure {
                            it.log()
                            setState { copyAnonymous(isError = true) }
                        }
                }

                // When zip3 runs its block, the card state is written before the wallet state.
                cardsListResponse.zip3(walletListResponse) {
                    updateCards()
                    updateWallets()
                }
            }
        }
    }
}
