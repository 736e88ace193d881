/*
 * Stateless singleton function that maps a Merchant to its id, typed as a nullable Any.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.myhome.search.merchant.data.model.Merchant

internal object MerchantIdMapper : (Merchant) -> Any? {

    override fun invoke(merchant: Merchant): Any? {
        return merchant.id
    }
}
