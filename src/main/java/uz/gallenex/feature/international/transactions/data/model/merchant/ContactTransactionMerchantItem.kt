/*
 * Defines the contact transfer merchant entry as a singleton MerchantItem whose icon, header and
 * body all point to fixed app resources.
 */
package uz.gallenex.feature.international.transactions.data.model.merchant

import uz.anormobile.retail.R
import uz.myid.android.sdk.IconValue

data object ContactTransactionMerchantItem : MerchantItem {
    override val icon = IconValue(R.drawable.ic_international_transfer_contact)
    override val header = StringValue(R.string.international_transfer_contact_item_header)
    override val body = StringValue(R.string.international_transfer_contact_item_body)
}
