/*
 * Defines the Upt merchant entry as a singleton; its body uses the same string resource as
 * AstraSendMerchantItem.
 */
package uz.gallenex.feature.international.transactions.data.model.merchant

import uz.anormobile.retail.R
import uz.myid.android.sdk.IconValue

data object UptMerchantItem : MerchantItem {
    override val icon = IconValue(R.drawable.upt_logo)
    override val header = StringValue(R.string.upt_title)
    override val body = StringValue(R.string.astrasend_sending_receiving)
}
