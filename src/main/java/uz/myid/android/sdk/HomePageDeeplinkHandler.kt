/*
 * A deep link handler that opens a screen as a side effect of matching.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager

/**
 * Opens the home page for the "home_page" deep link value.
 */
class HomePageDeeplinkHandler(
    val fragmentManager: FragmentManager
) : DeepLinkHandler {
    /**
     * A missing or non-String deep_link_value returns false, and nothing is opened.
     */
    override fun matches(deeplink: Map<String, Any>): Boolean {
        val value = deeplink[KEY_DEEP_LINK_VALUE] as? String ?: return false
        return when {
            // The comparison is case-sensitive, so "Home_Page" does not match. On a match, the new
            // HomeFragment is opened before true is returned.
            value.equals(HOME, ignoreCase = false) -> HomeFragment().run {
                this@HomePageDeeplinkHandler.fragmentManager.openFragment(this, true, true)
                true
            }

            else -> false
        }
    }

    private companion object {
        const val KEY_DEEP_LINK_VALUE = "deep_link_value"
        const val HOME = "home_page"
    }
}
