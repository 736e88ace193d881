package uz.myid.android.sdk

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

/**
 * PdfViewerDialog's open-in-browser button: opens the document's url in a browser, with the
 * bearer token as extra request headers. (ClickHandler5's kind 6 is the same listener, merged there
 * with unrelated screens' ones.)
 */
class PdfLinkClickListener(
    private val url: String,
    private val token: String,
    private val dialog: PdfViewerDialog,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        val headers = Bundle()
        headers.putString("Authorization", "Bearer $token")
        intent.putExtra("com.android.browser.headers", headers)
        // Without a matching activity the click does nothing instead of crashing.
        if (intent.resolveActivity(dialog.requireActivity().packageManager) != null) {
            dialog.startActivity(intent)
        }
    }
}
