/*
 * Pairs an optional title with one card filter and one wallet filter.
 */
package uz.myid.android.sdk

import uz.gallenex.common.card.manager.filter.card.CardFilter
import uz.gallenex.common.card.manager.filter.wallet.WalletFilter

class FilterSet(
    val title: String?,
    val cardFilter: CardFilter,
    val walletFilter: WalletFilter
)
