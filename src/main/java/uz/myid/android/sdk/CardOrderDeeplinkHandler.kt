/*
 * Opens the card-order screen for deeplinks beginning with "order_card" and returns true; any
 * other link returns false as unhandled.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager
import uz.gallenex.feature.card.order.args.CardsOrderArgs

class CardOrderDeeplinkHandler(private val supportFragmentManager: FragmentManager) : DeeplinkHandler3 {
    override fun handleDeeplink(deeplink: String): Boolean = when {
        // This check runs before the prefix test, so a matching link is declined even if it starts
        // with "order_card".
        isQuestionMarkPattern(deeplink, DEEPLINK_HOST) -> {
            false
        }

        deeplink.startsWith(DEEPLINK_HOST) -> {
            val args = CardsOrderArgs(null, "Deeplink")
            supportFragmentManager.openFragment(CardsOrderFragment.Factory.newInstance(args), true, true)
            true
        }

        else -> false
    }

    private companion object {
        private const val DEEPLINK_HOST = "order_card"
    }
}
