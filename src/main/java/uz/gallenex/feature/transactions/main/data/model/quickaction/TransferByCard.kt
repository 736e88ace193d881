/*
 * Quick action item with a card-transfer icon and title that never reports loading. Its id is not
 * overridden, so it comes from BaseItem.
 */
package uz.gallenex.feature.transactions.main.data.model.quickaction

import uz.anormobile.retail.R
import uz.myid.android.sdk.BaseItem
import uz.myid.android.sdk.IconValue

data object TransferByCard : BaseItem() {
    override val text: Any
        get() = R.string.transactions_main_by_card_number_title
    override val icon: IconValue = IconValue(R.drawable.ic_card_transfer)
    override val isLoading: Boolean
        get() = false
}
