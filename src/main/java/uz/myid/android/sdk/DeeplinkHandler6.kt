/*
 * Handles any deep link whose text contains "international_transfers" by opening an
 * InternationalTransferFragment with flow "Push" and returning true. Any other link returns false
 * and opens nothing.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager

internal class DeeplinkHandler6(
    private val supportFragmentManager: FragmentManager
) : DeeplinkHandler3 {
    override fun handleDeeplink(deeplink: String): Boolean {
        return if (deeplink.contains("international_transfers")) {
            val fragment = InternationalTransferFragment().apply {
                arguments = BundleBuilder.build(Pair("flow", "Push"))
            }
            supportFragmentManager.openFragment(fragment, true, true)
            true
        } else false
    }
}
