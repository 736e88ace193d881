/*
 * Deep-link handler that opens the payment inputs fragment for a numeric service id taken from
 * deep_link_sub1. It records the deeplink as the open source first.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager
import uz.gallenex.retail.ui.main.fragments.payments.cashback.fields.PaymentInputsFragment

class PayServiceDeepLinkHandler(val fragmentManager: FragmentManager) : DeepLinkHandler2 {
    override fun matches(deeplink: Map<String, Any>): Boolean {
        val value = deeplink["deep_link_value"] as? String
        val sub1 = deeplink["deep_link_sub1"] as? String
        // toLongOrNull gives null for a missing or non-numeric sub1 such as "12a", so such links
        // return false. deep_link_value must equal pay_serviceid exactly.
        val serviceId = sub1?.toLongOrNull()
        if (value == "pay_serviceid" && serviceId != null) {
            Analytics.trackOpenSource(AnalyticsSource.DEEPLINK)
            AmountFormatter.openFragment(fragmentManager, PaymentInputsFragment(serviceId), true, true)
            return true
        }
        return false
    }
}
