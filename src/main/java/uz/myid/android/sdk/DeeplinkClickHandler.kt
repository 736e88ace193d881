package uz.myid.android.sdk

import android.content.Intent
import android.net.Uri

class DeeplinkClickHandler(val fragment: InfoDialogFragment) :
    Function1<String?, Boolean> {

    override fun invoke(link: String?): Boolean {
        // Links with the in-app deeplink prefix are handled inside the app, and other non-null links open
        // through ACTION_VIEW. Every path returns true, so the click always counts as consumed.
        if (link != null &&
            link.startsWith("https://payments.example/deeplink/")) {
            fragment.deeplinkHandler.handleDeeplink(link)
            return true
        }
        if (link != null) {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }
        return true
    }
}
