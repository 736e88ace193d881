/*
 * Turns screen intents into filter, action and event messages for a payment screen. Load picks
 * card and wallet filters using two feature flags that are read once, at construction. Refresh
 * requests a balance fetch. Selecting a card or a wallet first emits a selection event.
 * validateBalance then reads the current state, works out the amount with commission and emits a
 * flag saying whether the chosen source's balance covers it.
 */
package uz.myid.android.sdk

import uz.gallenex.common.card.manager.base.AbstractCard
import uz.gallenex.common.card.manager.base.AbstractWallet
import uz.gallenex.common.card.manager.filter.card.CardFilter
import uz.gallenex.common.card.manager.filter.card.NotInstallmentCardFilter
import uz.gallenex.common.card.manager.filter.card.NotMasterCardCardFilter
import uz.gallenex.common.card.manager.filter.card.and
import uz.gallenex.common.card.manager.filter.wallet.EmptyWalletFilter
import uz.gallenex.common.card.manager.filter.wallet.NothingWalletFilter
import uz.gallenex.common.card.manager.filter.wallet.WalletFilter
import uz.anormobile.retail.R

internal class PaymentIntentHandler(
    featureConfig: FeatureConfig
) : BaseViewModel3<ScreenIntent>() {

    private val excludeInstallment: Boolean = featureConfig[Objects2.INSTALLMENT_FLAG].enabled
    private val useEmptyWalletFilter: Boolean = featureConfig[WalletFeatures.EMPTY_WALLET_FLAG].enabled

    override fun handleIntent(intent: ScreenIntent) {
        when (intent) {
            is ScreenIntent.Load -> {
                // With the flag on, only installment cards are excluded; with it off, MasterCard
                // cards are excluded too.
                val cardFilter: CardFilter = if (excludeInstallment) {
                    NotInstallmentCardFilter
                } else {
                    NotMasterCardCardFilter and NotInstallmentCardFilter
                }
                val walletFilter: WalletFilter = if (useEmptyWalletFilter) {
                    EmptyWalletFilter
                } else {
                    NothingWalletFilter
                }
                sendFilters(ScreenFilter.FiltersLoaded(cardFilter, walletFilter))
            }
            is ScreenIntent.Refresh -> {
                sendAction(LoadBalance.FetchBalance)
            }
            is ScreenIntent.CardSelectedIntent -> {
                sendEvent(
                    ScreenEvent4.AdSelected(
                        intent.card
                    )
                )
                validateBalance(
                    card = intent.card,
                    wallet = null,
                )
            }
            is ScreenIntent.WalletSelectedIntent -> {
                sendEvent(
                    ScreenEvent4.PaymentSelected(
                        intent.wallet
                    )
                )

                validateBalance(
                    card = null,
                    wallet = intent.wallet,
                )
            }
            else -> {}
        }
    }

    /**
     * The current state must be a PaymentMobileMainState, or the cast throws. A null card and a
     * null wallet count as a zero balance.
     */
    private fun validateBalance(card: AbstractCard?, wallet: AbstractWallet?) {
        val state = currentState() as PaymentMobileMainState
        val commission = state.phoneResultModel?.commission ?: 0.0

        // Position 0 uses the typed amount, and text that is not a whole number gives 0. Any other
        // position uses the selected package amount, or 0 if no package is selected.
        val payAmount = when (state.selectedTabSwitchPosition) {
            0 -> state.paymentAmount.toLongOrNull() ?: 0L
            else -> state.selectedInternetPackageModel?.amount ?: 0L
        }

        // Commission is a percentage: 2.0 on 10000 gives (0.02 + 1) * 10000 = 10200.0.
        val payAmountWithCommission = (commission / 100 + 1) * payAmount
        sendEvent(ScreenEvent4.AmountWithCommissionChange(payAmountWithCommission))

        // The card is checked before the wallet, so the card's balance wins when both are given.
        val balance: Long = when {
            card != null -> card.amount.value
            wallet != null -> wallet.amount.value
            else -> null
        } ?: 0

        // The balance is divided by 100 using whole-number division. For example, 1000000 gives
        // 10000, which is below 10200.0, so the event carries the invalid-balance text and
        // isInvalid true; otherwise it carries null and false.
        val hasEnough = (balance / 100 < payAmountWithCommission)
        sendEvent(
            ScreenEvent4.FlaggedValue(
                value = if (hasEnough) {
                    ObjectWrapper(R.string.mobile_payment_invalid_balance)
                } else {
                    null
                },
                isInvalid = hasEnough
            )
        )
    }
}
