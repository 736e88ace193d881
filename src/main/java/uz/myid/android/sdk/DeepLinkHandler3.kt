/*
 * Handles a deeplink string and returns whether it was consumed. Links that contain "loans" record
 * a deeplink analytics event and open TakenCreditsFragment, unless isQuestionMarkPattern rejects
 * them first.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager

class DeepLinkHandler3(val supportFragmentManager: FragmentManager) : DeeplinkHandler3 {
    override fun handleDeeplink(deeplink: String): Boolean {
        return when {
            // This check runs before the broader contains test, so a loans link it matches returns
            // false and never opens the screen.
            isQuestionMarkPattern(deeplink, "loans") -> false
            deeplink.contains("loans") -> {
                Analytics.trackOpenSource(AnalyticsSource.DEEPLINK)
                supportFragmentManager.openFragment(TakenCreditsFragment().apply { arguments = BundleBuilder.build("isChildTemplate" to false, "source" to "DEEP_LINK") }, true, true)
                true
            }
            else -> false
        }
    }
}
