/*
 * Hides the bottom sheet's progress bar, if one exists, each time the web view finishes loading a
 * page.
 */
package uz.myid.android.sdk

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import uz.gallenex.legacy.ui.dialog.bottomsheet.FixalChequeSheet

internal class BottomSheetWebViewClient constructor(
    private val bottomSheet: FixalChequeSheet,
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        bottomSheet.progressBar?.visibility = View.GONE
    }
}
