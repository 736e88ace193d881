/*
 * Detects deeplinks containing bank_news and opens TabsFragment on notification page 1 through the
 * given fragment manager, reporting whether the link was handled.
 */
package uz.myid.android.sdk

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Handles deeplinks for the "Bank news" section.
 */
class BankNewsDeeplinkHandler(val fragmentManager: FragmentManager) : DeeplinkHandler3 {
    override fun handleDeeplink(deeplink: String): Boolean {
        // Any link with that substring anywhere in it qualifies.
        if (StringChecks.contains(deeplink, "bank_news", false)) {
            val fragment: Fragment = TabsFragment().apply {
                arguments = Bundles.bundleOf("notification.page.number" to 1)
            }
            FragmentNavigator.open(fragmentManager, fragment, true, true)

            // Any link without the substring returns false.
            return true
        }
        return false
    }
}
