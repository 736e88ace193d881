/*
 * Carries a card selector launch request: the launcher type plus the card and wallet filters to
 * apply, as an EmptyContract value.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.filter.card.CardFilter
import uz.gallenex.legacy.card.api.filter.wallet.WalletFilter
import uz.gallenex.legacy.card.launcher.CardSelectLauncher

data class LaunchCardSelector(
    val type: CardSelectLauncher.Type,
    val cardFilter: CardFilter,
    val walletFilter: WalletFilter,
) : EmptyContract
