/*
 * Opens a URL in a browser app from a PDF viewer dialog and hands the browser a bearer token as an
 * Authorization header. The secondary constructor fills the generic owner, first and second slots
 * with the dialog, URL and token. onClick reads them back by casting, so the slots must hold
 * exactly those types.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import uz.gallenex.legacy.card.api.filter.card.CardFilter
import uz.gallenex.legacy.card.api.filter.wallet.WalletFilter
import uz.gallenex.legacy.card.launcher.CardSelectLauncher
import uz.gallenex.legacy.card.launcher.launch
import uz.gallenex.retail.ui.main.model.ElmaOffer
import uz.gallenex.retail.ui.main.model.SingleCreditModel

class ClickHandler5(
    @JvmField val owner: Fragment,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int,
) : View.OnClickListener {
    constructor(url: String, token: String, dialog: PdfViewerDialog) :
        this(dialog, url, token, 6)

    override fun onClick(view: View?) {
        // Every kind takes this branch. The casts throw ClassCastException unless owner is a
        // PdfViewerDialog and first and second are Strings.
        when (kind) {
            else -> {
                val url = first as String
                val token = second as String
                val dialog = owner as PdfViewerDialog
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                intent.selector = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER)
                val headers = Bundle()
                headers.putString("Authorization", "Bearer $token")
                // The bearer token is passed as extra request headers for a browser that reads
                // this extra; the selector limits delivery to browser apps.
                intent.putExtra("com.android.browser.headers", headers)
                // If no browser app resolves the intent, the click does nothing instead of failing
                // in startActivity.
                if (intent.resolveActivity(dialog.requireActivity().packageManager) != null) {
                    dialog.startActivity(intent)
                }
            }
        }
    }
}
