/*
 * Rows of the home list, each with a leading value and a title. Balance rows use an Int icon and
 * add currency, amount, amount type and display state; informer rows use a String icon with badge
 * type and text; placeholders carry null for both.
 */
package uz.myid.android.sdk

import uz.gallenex.uikit.view.balance.BalanceTextView
import uz.gallenex.uikit.view.informer.informerbadge.InformerBadgeStatus as InformerBadgeType
import uz.myid.android.sdk.ViewState5 as BalanceDisplayState

abstract class HomeListItem(
    val leading: Any?,
    val title: String?,
) {

    class BalanceItem(
        icon: Int,
        title: String,
        val currency: String,
        val moneyAmount: Number,
        val moneyAmountType: BalanceTextView.MoneyAmountType,
        val balanceState: BalanceDisplayState,
    ) : HomeListItem(icon, title)

    class InformerItem(
        icon: String,
        title: String,
        val informerBadgeType: InformerBadgeType,
        val informerBadgeText: String,
    ) : HomeListItem(icon, title)

    class PlaceholderItem protected constructor() : HomeListItem(null, null)
}
