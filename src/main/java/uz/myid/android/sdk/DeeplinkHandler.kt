/*
 * Routes deeplinks that contain the "anor_check" marker to a QR-payment screen. Which screen is
 * used depends on a feature toggle read from AppContainer. The return value tells the caller
 * whether the link was consumed.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager
import uz.gallenex.feature.qrpayment.flow.args.QrPaymentFlowArgs
import uz.gallenex.legacy.anorgo.presenter.ui.AnorGoFragment

class DeeplinkHandler(
    val supportFragmentManager: FragmentManager,
) : DeeplinkHandler3 {
    override fun handleDeeplink(deeplink: String): Boolean {
        val isAnorGo= "anor_check"
        // This is a substring test, so the marker matches anywhere in the link, including inside a
        // longer word or in query parameters.
        val contains = deeplink.contains(isAnorGo)
        if (contains) {
            val abTestManager = AppContainer.get()
            val toggles = abTestManager.featureToggles()
            // The new QR payment flow is used only when its feature toggle is on
            val fragment = if (toggles.getFeature(QrPaymentFlowFlag).isEnabled) {
                val args = QrPaymentFlowArgs(QrPaymentFlowArgs.StartScreen.ANOR_CHECK, DeepLinkType.DEEPLINK)
                QrPaymentFlowFragment.newInstance(args)
            } else {
                AnorGoFragment()
            }
            openFragment(supportFragmentManager, fragment, true, false)
        }
        // Returns false for every other link, leaving it to another handler; true means a fragment
        // was opened.
        return contains
    }
}
