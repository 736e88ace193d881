/*
 * Matches a deep link whose deep_link_value is a string starting with order_card and, as part of
 * matching, opens the card order screen with entry point Deeplink; any other map stays unmatched.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager
import uz.gallenex.feature.card.order.args.CardsOrderArgs

class CardsOrderDeeplinkHandler(private val fragmentManager: FragmentManager) : DeepLinkHandler2 {
    override fun matches(deeplink: Map<String, Any>): Boolean {
        val value = deeplink["deep_link_value"] as? String ?: return false
        // The prefix check is case-sensitive, so ORDER_CARD does not match.
        return if (value.startsWith("order_card", ignoreCase = false)) {
            val args = CardsOrderArgs(entryPoint = "Deeplink")
            val newInstance = CardsOrderFragment.Factory.newInstance(args)
            fragmentManager.openFragment(newInstance, true, true)
            true
        } else {
            false
        }
    }
}
