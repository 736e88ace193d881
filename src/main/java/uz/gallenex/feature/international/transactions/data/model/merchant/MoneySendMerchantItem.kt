/*
 * Defines the MoneySend merchant entry as a singleton with fixed icon, header and body resources.
 */
package uz.gallenex.feature.international.transactions.data.model.merchant

import uz.anormobile.retail.R
import uz.myid.android.sdk.IconValue

/**
 * Placed first in the list that buildMerchantItemList returns.
 */
data object MoneySendMerchantItem : MerchantItem {
    override val icon = IconValue(R.drawable.ic_international_transfer_mc)
    override val header = StringValue(R.string.international_transfer_money_send_item_header)
    override val body = StringValue(R.string.international_transfer_money_send_item_body)
}
