/*
 * Handles any deeplink that contains "moneysend" by opening the card input screen and returning
 * true; for every other link it returns false.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager

internal class MoneySendDeeplinkHandler constructor(private val fragmentManager: FragmentManager) :
    DeeplinkHandler3 {
    override fun handleDeeplink(deeplink: String): Boolean {
        var isHandled = false
        if (StringUtils2.contains(deeplink, "moneysend", false)) {
            AmountFormatter.openFragment(fragmentManager, InputCardFragment(), true, true)
            isHandled = true
        }
        return isHandled
    }
}
