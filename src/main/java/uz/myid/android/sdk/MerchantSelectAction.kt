/*
 * Wraps a tapped merchant in an OnMerchantClick intent and passes it to the callback.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.myhome.search.merchant.data.model.Merchant

class MerchantSelectAction(private val onSelected : (MerchantSearchIntent) -> Unit) : (Merchant) -> Unit {
    override fun invoke(it: Merchant) {
        val event = MerchantSearchIntent.OnMerchantClick(it)
        onSelected(event)
    }
}
