/*
 * Defines the Western Union merchant entry as a singleton MerchantItem whose icon, header and body
 * are fixed app resource references.
 */
package uz.gallenex.feature.international.transactions.data.model.merchant

import uz.anormobile.retail.R
import uz.myid.android.sdk.IconValue

data object WesternUnionMerchantItem : MerchantItem {
    override val icon = IconValue(R.drawable.ic_international_transfer_wu)
    override val header = StringValue(R.string.international_transfer_western_union_item_header)
    override val body = StringValue(R.string.international_transfer_western_union_item_body)
}
