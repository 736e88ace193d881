/*
 * Quick action item with a fixed icon and title that never reports loading.
 */
package uz.gallenex.feature.transactions.main.data.model.quickaction

import uz.anormobile.retail.R
import uz.myid.android.sdk.BaseItem
import uz.myid.android.sdk.IconValue

data object CurrencyExchange : BaseItem() {
    /**
     * A data object's toString returns its simple name, so this id is stable and unique among the
     * objects.
     */
    override val id = toString()
    override val text: Any
        get() = R.string.transactions_main_currency_exchange_title
    override val icon: IconValue = IconValue(R.drawable.ic_exchange)
    override val isLoading: Boolean
        get() = false
}
