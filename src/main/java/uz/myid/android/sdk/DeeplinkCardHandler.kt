/*
 * Deep link handler that opens the card order screen, with Deeplink as the entry point, when a
 * link's deep_link_value contains add_card.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager
import uz.gallenex.feature.card.order.args.CardsOrderArgs

class DeeplinkCardHandler(val fragmentManager: FragmentManager): DeepLinkHandler2 {

    override fun matches(deeplink: Map<String, Any>): Boolean {
        // A missing or non-string deep_link_value means no match. Matching is by substring, and a
        // successful match also opens the screen as a side effect of matches.
        val deeplinkValue = deeplink["deep_link_value"] as? String ?: return false

        if (deeplinkValue.contains("add_card")) {
            UiUtils.openFragment(
                fragmentManager,
                CardsOrderFragment.Factory.newInstance(CardsOrderArgs(entryPoint = "Deeplink")),
                true,
                true,
            )
            return true
        }

        return false
    }

}
