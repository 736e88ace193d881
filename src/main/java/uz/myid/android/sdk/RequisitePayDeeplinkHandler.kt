/*
 * For any deeplink starting with "requisite_pay", this opens the pay-by-requisites screen with
 * animation on the back stack and returns true. Because this is a prefix match,
 * "requisite_payment" matches too. All other deeplinks return false and open nothing.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager

class RequisitePayDeeplinkHandler(private val fragmentManager: FragmentManager) :
    DeeplinkHandler3 {
    override fun handleDeeplink(deeplink: String): Boolean {
        if (deeplink.startsWith("requisite_pay")) {
            fragmentManager.openFragment(
                PaymentByRequisiteFragment(),
                addToBackstack = true,
                needAnimate = true
            )
            return true
        }
        return false
    }
}
