/*
 * Defines the TBank merchant entry as a singleton MerchantItem whose icon, header and body are
 * fixed resource references.
 */
package uz.gallenex.feature.international.transactions.data.model.merchant

import uz.anormobile.retail.R
import uz.myid.android.sdk.IconValue

data object TBankMerchantItem : MerchantItem {
    override val icon = IconValue(R.drawable.ic_international_transfer_t_bank)
    override val header = StringValue(R.string.international_transfer_t_bank_item_header)
    override val body = StringValue(R.string.international_transfer_t_bank_item_body)
}
