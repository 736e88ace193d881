/*
 * Handles a deep-link payload. When its "deep_link_value" entry is a string containing
 * "anorcheck", it opens a screen and reports the link as handled. A feature toggle picks that
 * screen: the QR payment flow at its ANOR_CHECK start screen, or else the legacy AnorGo screen.
 * Any other payload returns false with no side effects, including one whose value is missing or
 * not a string.
 */
package uz.myid.android.sdk

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import uz.gallenex.feature.qrpayment.flow.args.QrPaymentFlowArgs
import uz.gallenex.legacy.anorgo.presenter.ui.AnorGoFragment

class AnorCheckDeeplinkHandler(
    supportFragmentManager: FragmentManager
) : DeepLinkHandler2 {

    val fragmentManager: FragmentManager = supportFragmentManager

    override fun matches(deeplink: Map<String, Any>): Boolean {
        val deepLinkValue = deeplink["deep_link_value"] as? String
        if (deepLinkValue?.contains("anorcheck") == true) {
            val appContainer = AppContainer
            val qrPaymentFlowEnabled =
                appContainer.getContainer().featureToggles().getFeature(QrPaymentFlowFlag).isEnabled

            val fragment: Fragment = if (qrPaymentFlowEnabled) {
                // The open-source analytics event is sent only on the toggle-on path. The legacy
                // screen opens without it.
                Analytics.trackOpenSource(AnalyticsSource.DEEPLINK)
                val args = QrPaymentFlowArgs(
                    QrPaymentFlowArgs.StartScreen.ANOR_CHECK,
                    DeepLinkType.DEEPLINK
                )
                QrPaymentFlowFragment.newInstance(args)
            } else {
                AnorGoFragment()
            }
            UiUtils.openFragment(
                fragmentManager,
                fragment,
                true,
                false
            )
            return true
        }
        return false
    }
}
