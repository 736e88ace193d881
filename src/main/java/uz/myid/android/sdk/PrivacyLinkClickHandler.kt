/*
 * Tracks each link click with the screen's entry point and card type, then opens one exact address
 * through an ACTION_VIEW intent and sends every other link to the universal deal URL via openLink.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.net.Uri
import uz.anormobile.retail.R

class PrivacyLinkClickHandler(val screen: OrderCardFragment) : kotlin.jvm.internal.Lambda<Boolean>(1), (String) -> Boolean {
    override fun invoke(url: String): Boolean {
        OrderCardFragment.getTracker().track(OrderCard1Event(screen.entryPoint, screen.cardType))

        // Exact string match only; any other form of the address takes the else branch.
        if (url == "https://www.bank.example/politika-konfidentsialnosti/") {
            screen.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.bank.example/politika-konfidentsialnosti/")
                )
            )
        } else {
            screen.openLink(screen.getString(R.string.url_universal_deal), null, null, null)
        }
        // Always true, so the click counts as handled.
        return true
    }

}
