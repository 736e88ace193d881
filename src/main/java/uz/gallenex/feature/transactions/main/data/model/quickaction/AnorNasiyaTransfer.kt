/*
 * Quick action item whose loading flag is passed in by the list builder. Its icon and title are
 * fixed resources.
 */
package uz.gallenex.feature.transactions.main.data.model.quickaction

import uz.anormobile.retail.R
import uz.myid.android.sdk.BaseItem
import uz.myid.android.sdk.IconValue

data class AnorNasiyaTransfer(
    val loading: Boolean
) : BaseItem() {
    /**
     * The id is a constant rather than derived from the data, so the item keeps the same id
     * whether loading is true or false.
     */
    override val id = ANOR_NASIYA_TRANSFER_ID
    override val icon: IconValue = IconValue(R.drawable.ic_anor_nasiya)
    override val text: Any
        get() = R.string.installment_transfer
    override val isLoading: Boolean
        get() = loading
}
