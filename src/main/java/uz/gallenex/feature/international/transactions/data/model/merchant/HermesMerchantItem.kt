/*
 * Defines the Hermes merchant entry as one shared instance carrying a logo, title and subtitle
 * resource.
 */
package uz.gallenex.feature.international.transactions.data.model.merchant

import uz.anormobile.retail.R
import uz.myid.android.sdk.IconValue

data object HermesMerchantItem : MerchantItem {
    override val icon = IconValue(R.drawable.hermes_logo)
    override val header = StringValue(R.string.hermes_title)
    override val body = StringValue(R.string.hermes_subtitle)
}
