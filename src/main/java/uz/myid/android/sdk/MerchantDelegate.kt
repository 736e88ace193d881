/*
 * Adapter delegate that shows one exact ShopItem subclass as a ShopListItemView. isForViewType
 * picks items by runtime class. The inner ViewHolder fills the view with the item's icon, balance,
 * title and time, and sends clicks to onClick.
 */
package uz.myid.android.sdk

import android.view.ViewGroup
import kotlin.reflect.KClass
import uz.gallenex.uikit.view.balance.BalanceTextView

internal class MerchantDelegate<T : ShopItem>(
    private val elementClass: KClass<T>,
    private val onClick: (T) -> Unit,
) : AdapterDelegate<T, MerchantDelegate<T>.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(ShopListItemView(parent.context))
    }

    override fun isForViewType(item: ListItemPayload): Boolean {
        // This is an exact class match, so subclasses of elementClass are not handled by this
        // delegate.
        return item::class == elementClass
    }

    inner class ViewHolder(
        val view: ShopListItemView,
    ) : ItemViewHolder<T>(view, viewType) {

        override fun bind(item: T) {
            view.setMerchantIcon(icon = item.icon?.content)
            view.setBalance(
                currency = item.currency,
                moneyAmount = item.moneyAmount(),
                type = when (item.balanceKind()) {
                    ShopItem.BalanceKind.Default -> BalanceTextView.BalanceKind.Default
                    ShopItem.BalanceKind.Income -> BalanceTextView.BalanceKind.Income
                    ShopItem.BalanceKind.Outcome -> BalanceTextView.BalanceKind.Outcome
                }
            )
            view.setText(item.title)
            view.setTime(time = item.time)
            // The listener is set again on each bind, so a recycled view reports the item it was
            // last bound to.
            view.setOnClickListener { onClick(item) }
        }
    }

    companion object {
        /**
         * Every ViewHolder from this delegate passes this same view type.
         */
        private val viewType = 0
    }
}
