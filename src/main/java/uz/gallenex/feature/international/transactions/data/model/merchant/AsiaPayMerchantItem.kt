/*
 * Supplies the Asia Pay merchant row: a fixed icon, header and body taken from app resources.
 */
package uz.gallenex.feature.international.transactions.data.model.merchant

import uz.anormobile.retail.R
import uz.myid.android.sdk.IconValue

/**
 * Listed second by buildMerchantItemList.
 */
data object AsiaPayMerchantItem : MerchantItem {
    override val icon = IconValue(R.drawable.russian_flag)
    override val header = StringValue(R.string.asia_pay_transfers_russia)
    override val body = StringValue(R.string.asia_pay_send_receive_with_russian_card)
}
