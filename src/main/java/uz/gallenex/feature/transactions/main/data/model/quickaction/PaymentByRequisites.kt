/*
 * Quick action item with a fixed document icon and title that never reports loading.
 */
package uz.gallenex.feature.transactions.main.data.model.quickaction

import uz.anormobile.retail.R
import uz.myid.android.sdk.BaseItem
import uz.myid.android.sdk.IconValue

data object PaymentByRequisites : BaseItem() {
    /**
     * Like CurrencyExchange, the id is the data object's name as returned by toString.
     */
    override val id = toString()
    override val text: Any
        get() = R.string.transactions_main_by_requisites_title
    override val icon: IconValue = IconValue(R.drawable.ic_document)
    override val isLoading: Boolean
        get() = false
}
