/*
 * Turns home-screen intents into navigation events and effects. handleIntent picks one outcome per
 * intent type; quick actions are chosen by their index. Card transfer first asks the card
 * repository for UZS Humo or UzCard cards. Currency exchange and cross-currency first check the
 * stored user role and whether a USD wallet exists. Every sendEffect call and every repository or
 * wallet lookup runs inside a coroutine started on the inherited scope, while plain events are
 * sent directly. Intents, indexes or product types that match no branch are ignored.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.main.database.data.model.QuickActionId
import uz.myid.android.sdk.HomeIntent2 as HomeIntent
import uz.myid.android.sdk.StatusEvent.MainEffect
import uz.myid.android.sdk.StatusEvent.NavigationEffect
import uz.myid.android.sdk.StatusEvent.NavigationEvent

internal class MainNavigatorExecutor(
    private val storeHelper: StoreHelper,
    repository: CardRepositoryImpl
) : HomeNavigatorExecutor() {

    /**
     * The constructor takes the concrete CardRepositoryImpl but stores it under the CardRepository
     * type, so only that type's members are used here.
     */
    private val repository: CardRepository = repository

    override fun handleIntent(intent: HomeIntent) {
        when (intent) {
            is HomeIntent.IndexedIntent -> {
                // The index is matched against QuickActionId ids. An index with no matching id
                // falls to the empty else and does nothing.
                when (intent.index) {
                    QuickActionId.ALL.id -> sendEvent(NavigationEvent.AllQuickActions)
                    QuickActionId.PHONE_PAYMENT.id -> sendEvent(NavigationEvent.PhonePayment)
                    QuickActionId.CARD_TRANSFER.id -> launchCoroutine {
                        // Transfer needs at least one saved UZS card of either type; the UzCard
                        // query runs only when no Humo card is found.
                        val hasCards = repository.getUzsHumoCards().isNotEmpty() || repository.getUzsUzCards().isNotEmpty()
                        if (hasCards) {
                            sendEffect(NavigationEffect.CardTransfer)
                        } else {
                            sendEvent(NavigationEvent.SavedCardMissing)
                        }
                    }
                    // Currency exchange and cross-currency share the same client and USD-wallet
                    // gate and differ only in the event sent once the wallet exists.
                    QuickActionId.CURRENCY_EXCHANGE.id -> checkForExistingCurrencyWallet { sendEvent(NavigationEvent.CurrencyExchange) }
                    QuickActionId.QR_PAYMENT.id -> launchCoroutine { sendEffect(MainEffect.ScanQr) }
                    QuickActionId.REQUEST_MONEY.id -> launchCoroutine { sendEffect(NavigationEffect.RequestMoney) }
                    QuickActionId.INSTALMENT_PAYMENT.id -> launchCoroutine { sendEffect(MainEffect.PaymentsInstallmentPayment) }
                    QuickActionId.LOAN_PAYMENT.id -> launchCoroutine { sendEffect(MainEffect.LoanPayment) }
                    QuickActionId.INTERNATIONAL_TRANSFER.id -> launchCoroutine { sendEffect(MainEffect.InternationalTransfer) }
                    QuickActionId.CROSS_CURRENCY_CONVERSION.id -> checkForExistingCurrencyWallet { sendEvent(NavigationEvent.CrossCurrency) }
                    QuickActionId.ANOR_CHECK.id -> launchCoroutine { sendEffect(MainEffect.AnorCheck) }
                    QuickActionId.BANK_DETAILS_PAYMENT.id -> launchCoroutine { sendEffect(MainEffect.BankDetailsPayment) }
                    else -> {}
                }
            }
            is HomeIntent.CardsClick -> {
                sendEvent(NavigationEvent.CardsClick)
            }
            is HomeIntent.TotalBalanceClick -> {
                sendEvent(NavigationEvent.TotalBalanceClick)
            }

            is HomeIntent.ActiveProductsHeaderButtonClick -> {
                sendEvent(NavigationEvent.ActiveProductHeaderClick)
            }

            is HomeIntent.ProfileButtonClick -> {
                sendEvent(NavigationEvent.ProfileClick)
            }

            is HomeIntent.NotificationsButtonClick -> {
                sendEvent(NavigationEvent.NotificationsClick)
            }

            is HomeIntent.OrderCardClick -> {
                sendEvent(NavigationEvent.OrderCard)
            }

            // This intent and MyHomeCreateClick are matched by equality rather than by type, so
            // they are single objects.
            HomeIntent.MyHomeHeaderButtonClick -> {
                sendEvent(NavigationEvent.MyHomeHeaderClick)
            }

            HomeIntent.MyHomeCreateClick -> {
                sendEvent(NavigationEvent.MyHomeCreateClick)
            }

            is HomeIntent.HomeIdIntent -> {
                sendEvent(NavigationEvent.HomeClick(intent.homeId))
            }

            is HomeIntent.SearchClick -> {
                sendEvent(NavigationEvent.SearchClick)
            }

            is HomeIntent.AnorCheckFABClick -> {
               // Reads the card list from the inherited state at the moment of the click, so the
               // event carries whether the user has any cards.
               sendEvent(NavigationEvent.AnorCheckFabClick(isCardsEmpty = state.cards.isEmpty()))
            }

            is HomeIntent.ActiveProductItemIntent -> {
                // Only credit, installment and the two deposit types lead somewhere. Credit and
                // deposits pass the product id, while installment passes none.
                when (intent.activeProductItem.productType) {
                    ProductType.CREDIT -> {
                        sendEvent(NavigationEvent.LoanProduct(intent.activeProductItem.id))
                    }

                    ProductType.INSTALLMENT -> {
                        sendEvent(NavigationEvent.InstallmentProduct)
                    }

                    ProductType.DEPOSIT_UZS -> {
                        sendEvent(NavigationEvent.DepositProduct(intent.activeProductItem.id))
                    }

                    // USD and UZS deposits go to the same deposit destination; only the id tells
                    // them apart.
                    ProductType.DEPOSIT_USD -> {
                        sendEvent(NavigationEvent.DepositProduct(intent.activeProductItem.id))
                    }

                    else -> {}
                }
            }

            HomeIntent.ClickedCashBackBlock -> {
                sendEvent(NavigationEvent.CashBackBlockClick)
            }

            HomeIntent.ClickedInstallmentBlock -> {
                sendEvent(NavigationEvent.InstallmentBlockClick)
            }

            else -> {}
        }
    }

    /**
     * Wraps a suspend block in a coroutine on the inherited scope, so quick-action branches can
     * return from handleIntent at once.
     */
    private fun launchCoroutine(callback: suspend () -> Unit) {
        CoroutineLauncher.launch(scope) {
            callback.invoke()
        }
    }

    /**
     * Runs callback only for a client who holds a USD wallet. A client without one gets
     * CurrencyWallet, and a non-client gets ClientRole without any wallet lookup.
     */
    private fun checkForExistingCurrencyWallet(callback: () -> Unit) {
        val userClient = storeHelper.sharedPreferences.getString("ROLE_USER", "") ?: ""
        // Any stored role other than ROLE_NOT_CLIENT is treated as a client.
        val isClient = userClient != "ROLE_NOT_CLIENT"
        if (isClient) {
            CoroutineLauncher.launch(scope) {
                if (storeHelper.hasUsdWallet()) {
                    callback()
                } else {
                    sendEvent(NavigationEvent.CurrencyWallet)
                }
            }
        } else {
            sendEvent(NavigationEvent.ClientRole)
        }
    }
}
