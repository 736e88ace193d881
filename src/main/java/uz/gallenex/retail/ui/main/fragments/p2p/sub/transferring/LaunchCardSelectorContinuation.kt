/*
 * Opens the sender card selector for a P2P transfer, taking every choice from the
 * TransferP2PViewModel's argument. Unless a sender card is still being fetched, it passes to b a
 * CQ4 built from a CardSelectLauncher type, a card filter and a wallet filter. A wallet argument
 * picks the type by the wallet's currency alone. A card argument also checks isRealMasterCard. It
 * runs as a suspending extension of ContainerHolder and reads TransferState through state.
 */
package uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring

import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.legacy.card.api.filter.card.CardFilterFactory
import uz.gallenex.legacy.card.api.filter.card.CardTokenFilter
import uz.gallenex.legacy.card.api.filter.card.CurrencyCardFilter
import uz.gallenex.legacy.card.api.filter.card.NotInstallmentCardFilter
import uz.gallenex.legacy.card.api.filter.wallet.CurrencyWalletFilter
import uz.gallenex.legacy.card.api.filter.wallet.EmptyWalletFilter
import uz.gallenex.legacy.card.api.filter.wallet.WalletAccountFilter
import uz.gallenex.legacy.card.api.filter.wallet.WalletFilterFactory
import uz.gallenex.legacy.card.launcher.CardSelectLauncher
import uz.myid.android.sdk.ContainerHolder
import uz.myid.android.sdk.EmptyContract
import uz.myid.android.sdk.LaunchCardSelector as CQ4
import uz.myid.android.sdk.emitSideEffect as b

internal suspend fun ContainerHolder<TransferState, EmptyContract>.launchCardSelector(viewModel: TransferP2PViewModel) {
    val senderCardFetching = state.senderCardFetching

    // While a sender card fetch is in progress, the call returns without emitting anything, so a
    // selector request made during loading is dropped.
    if (senderCardFetching.not()) {
        // The inner branches cast viewModel.argument again instead of using the smart-cast local.
        // The casts hold only while viewModel.argument still returns the value read here.
        val argument = viewModel.argument

        when (argument) {
            is TransferP2PContract.Argument.WalletArgument -> {
                // A null wallet currency is passed to Currency.fromValue as an empty string rather
                // than skipped, and the result decides the branch below.
                val currentCurrency = Currency.fromValue(argument.wallet.currency ?: "")

                when (currentCurrency) {
                    // The UZS and non-UZS wallet branches differ only in Type. Both use a hidden
                    // filter from NotInstallmentCardFilter and CurrencyCardFilter. Both use a
                    // wallet filter that is the reverse of a WalletAccountFilter on this wallet's
                    // account, joined by and() with a CurrencyWalletFilter.
                    Currency.UZS -> {
                        b(
                            CQ4(
                                CardSelectLauncher.Type.SUM,
                                CardFilterFactory.createHiddenFilter(
                                    filter1 = NotInstallmentCardFilter,
                                    filter2 = CurrencyCardFilter(currentCurrency)
                                ),
                                WalletFilterFactory.createReverseFilter(
                                    filter = WalletAccountFilter(
                                        account = (viewModel.argument as TransferP2PContract.Argument.WalletArgument).wallet.account
                                    )
                                ).and(
                                    filter = CurrencyWalletFilter(
                                        currency = currentCurrency
                                    )
                                )
                            )
                        )
                    }

                    else -> {
                        // Any currency value other than UZS takes the FOREIGN type here.
                        b(
                            CQ4(
                                CardSelectLauncher.Type.FOREIGN,
                                CardFilterFactory.createHiddenFilter(
                                    filter1 = NotInstallmentCardFilter,
                                    filter2 = CurrencyCardFilter(currentCurrency)
                                ),
                                WalletFilterFactory.createReverseFilter(
                                    filter = WalletAccountFilter(
                                        account = (viewModel.argument as TransferP2PContract.Argument.WalletArgument).wallet.account
                                    )
                                ).and(
                                    filter = CurrencyWalletFilter(
                                        currency = currentCurrency
                                    )
                                )
                            )
                        )
                    }
                }
            }

            is TransferP2PContract.Argument.CardArgument -> {
                // As with wallets, a null card currency reaches Currency.fromValue as an empty
                // string.
                val currentCurrency = Currency.fromValue(argument.card.currency ?: "")

                // Order matters: the real-MasterCard UZS case must be tested before the plain UZS
                // case, or it would fall into SUM. For example, UZS with isRealMasterCard true
                // gives ALL, UZS with it false gives SUM, and any other currency gives FOREIGN,
                // even for a real MasterCard.
                when {
                    (viewModel.argument as TransferP2PContract.Argument.CardArgument).card.isRealMasterCard && currentCurrency == Currency.UZS -> {
                        // This branch puts no currency filter on cards and uses EmptyWalletFilter
                        // for wallets. Cards are limited only by the reverse of a CardTokenFilter
                        // on the argument card's token, joined by and() with
                        // NotInstallmentCardFilter.
                        b(
                            CQ4(
                                CardSelectLauncher.Type.ALL,
                                CardFilterFactory.createReverseFilter(
                                    filter = CardTokenFilter(
                                        token = (viewModel.argument as TransferP2PContract.Argument.CardArgument).card.token
                                    )
                                ).and(NotInstallmentCardFilter),
                                EmptyWalletFilter
                            )
                        )
                    }

                    // The hidden filter pairs the currency filter with the reversed token filter,
                    // and NotInstallmentCardFilter is joined afterwards with and(). The filters
                    // are the same as in the wallet branches, but they are arranged differently.
                    currentCurrency == Currency.UZS -> {
                        b(
                            CQ4(
                                CardSelectLauncher.Type.SUM,
                                CardFilterFactory.createHiddenFilter(
                                    filter1 = CurrencyCardFilter(currentCurrency),
                                    filter2 = CardFilterFactory.createReverseFilter(
                                        filter = CardTokenFilter(
                                            token = (viewModel.argument as TransferP2PContract.Argument.CardArgument).card.token
                                        )
                                    )
                                ).and(NotInstallmentCardFilter),
                                CurrencyWalletFilter(currentCurrency)
                            )
                        )
                    }

                    else -> {
                        // This branch matches the UZS branch except for Type.FOREIGN. The wallet
                        // filter is CurrencyWalletFilter for the card's own currency.
                        b(
                            CQ4(
                                CardSelectLauncher.Type.FOREIGN,
                                CardFilterFactory.createHiddenFilter(
                                    filter1 = CurrencyCardFilter(currentCurrency),
                                    filter2 = CardFilterFactory.createReverseFilter(
                                        filter = CardTokenFilter(
                                            token = (viewModel.argument as TransferP2PContract.Argument.CardArgument).card.token
                                        )
                                    )
                                ).and(NotInstallmentCardFilter),
                                CurrencyWalletFilter(currentCurrency)
                            )
                        )
                    }
                }
            }
        }
    }
}
