/*
 * Opens the deposits screen, added to the back stack with animation, when a deeplink matches, and
 * reports whether it acted.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager

class DepositsDeeplinkHandler(
    val supportFragmentManager: FragmentManager
) : DeeplinkHandler3 {

    /**
     * Handles deposits deeplink.
     *
     * @param deeplink Deeplink url.
     *
     * @return True if handled, otherwise false.
     */
    override fun handleDeeplink(deeplink: String): Boolean {
        // The check is case-sensitive and rejects links without "deposits" early.
        if (!deeplink.contains("deposits", false)) return false

        // Only links whose text after the first eight characters is exactly "deposits", with no
        // "?", match. For example, a 16-character link ending in "deposits" opens the screen, but
        // one with a query or extra path returns false.
        val deeplinkAction = deeplink.drop(8)

        if (
            "deposits".equals(deeplinkAction, ignoreCase = false) &&
            deeplink.contains("?", false).not()
        ) {
            supportFragmentManager.openFragment(
                DepositsFragment(),
                addToBackstack = true,
                needAnimate = true
            )
            return true
        }

        return false
    }
}
