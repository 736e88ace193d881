/*
 * A card-selection event carrying a launcher type and optional card and wallet filters, compared
 * by value as a data class.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.filter.card.CardFilter
import uz.gallenex.legacy.card.api.filter.wallet.WalletFilter
import uz.gallenex.legacy.card.launcher.CardSelectLauncher

data class LaunchSelectCardDialog(
    val type: CardSelectLauncher.Type,
    val cardFilter: CardFilter?,
    val wallFilter: WalletFilter?
) : CardSelectionEvent
