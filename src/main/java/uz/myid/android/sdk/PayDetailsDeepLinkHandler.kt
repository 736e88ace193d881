/*
 * Deep-link handler that opens the payment-by-requisite fragment when deep_link_value starts with
 * pay_details, reporting the link handled.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager

class PayDetailsDeepLinkHandler(val fragmentManager: FragmentManager) : DeepLinkHandler2 {
    override fun matches(deeplink: Map<String, Any>): Boolean {
        // A missing or non-string value means no match.
        val value = deeplink["deep_link_value"] as? String ?: return false
        if (StringUtils.startsWith(value, "pay_details", false)) {
            AmountFormatter.openFragment(fragmentManager, PaymentByRequisiteFragment(), true, true)
            return true
        }
        return false
    }
}
