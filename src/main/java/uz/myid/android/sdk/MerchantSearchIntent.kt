package uz.myid.android.sdk

import uz.gallenex.feature.myhome.search.merchant.data.model.Merchant

/**
 * What the merchant search screen is asked to do.
 */
sealed interface MerchantSearchIntent {
    class OnMerchantClick(val merchant: Merchant) : MerchantSearchIntent
}
