/*
 * Quick action item with a fixed icon and title that never reports loading. It does not override
 * id, so its id comes from BaseItem.
 */
package uz.gallenex.feature.transactions.main.data.model.quickaction

import uz.anormobile.retail.R
import uz.myid.android.sdk.BaseItem
import uz.myid.android.sdk.IconValue

data object BetweenMyCards : BaseItem() {
    override val icon: IconValue = IconValue(R.drawable.ic_transfer_to_my)
    override val text: Any
        get() = R.string.transactions_main_between_my_own_title
    override val isLoading: Boolean
        get() = false
}
