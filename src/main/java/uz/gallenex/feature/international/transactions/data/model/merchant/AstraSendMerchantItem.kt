/*
 * Supplies the AstraSend merchant entry as one shared instance with a logo icon, header and body
 * text.
 */
package uz.gallenex.feature.international.transactions.data.model.merchant

import uz.anormobile.retail.R
import uz.myid.android.sdk.IconValue

data object AstraSendMerchantItem : MerchantItem {
    override val icon = IconValue(R.drawable.astrasend_logo)
    override val header = StringValue(R.string.astrasend)
    override val body = StringValue(R.string.astrasend_sending_receiving)
}
