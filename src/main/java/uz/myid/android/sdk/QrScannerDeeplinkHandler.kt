/*
 * Claims any deeplink containing "qr_scanner", matched case-sensitively, and asks the activity for
 * QR permission. It returns false otherwise, leaving the link to other handlers.
 */
package uz.myid.android.sdk

import android.app.Activity
import android.content.Context
import uz.gallenex.retail.ui.main.MainActivity

class QrScannerDeeplinkHandler(
    context: Activity
) : DeeplinkHandler3 {
    private val context: Context = context

    override fun handleDeeplink(deeplink: String): Boolean =
        if (deeplink.contains("qr_scanner", false)) {
            (context as MainActivity).requireQRPermission()
            true
        } else false
}
