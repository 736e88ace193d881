/*
 * Deep-link handler that opens CrossConversionFragment when the map's "deep_link_value" string
 * starts with "cross_change". The check and the navigation both happen inside matches.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager

class DeepLinkCrossChangeHandler(
    private val fragmentManager: FragmentManager
) : DeepLinkHandler {

    override fun matches(deeplink: Map<String, Any>): Boolean {
        // A missing or non-String value returns false without navigating.
        val value = deeplink["deep_link_value"] as? String ?: return false

        return if (value.startsWith("cross_change")) {
            val fragment = CrossConversionFragment()

            openFragment(fragmentManager, fragment, true, true)
            true
        } else {
            false
        }
    }
}
