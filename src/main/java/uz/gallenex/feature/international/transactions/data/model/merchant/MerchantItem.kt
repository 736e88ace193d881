/*
 * Contract for a merchant row: icon, header and a nullable body.
 */
package uz.gallenex.feature.international.transactions.data.model.merchant

import uz.myid.android.sdk.IconValue

interface MerchantItem {
    val icon: IconValue
    val header: StringValue
    val body: StringValue?
}
