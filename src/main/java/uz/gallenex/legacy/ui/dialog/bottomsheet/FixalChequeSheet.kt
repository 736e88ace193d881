/*
 * Bottom-sheet dialog that shows a web page. The view inflates its layout into itself and makes
 * itself the dialog's content. It also clears the window, status bar, navigation bar and sheet
 * backgrounds to transparent. The web view's scrolling and page loading are wired back to this
 * sheet, and the latest vertical offset is kept in scrollOffset.
 */
package uz.gallenex.legacy.ui.dialog.bottomsheet

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import uz.anormobile.retail.R
import uz.myid.android.sdk.BottomSheetStateCallback
import uz.myid.android.sdk.BottomSheetWebViewClient

class FixalChequeSheet(context: Context) : FrameLayout(context) {
    val dialog = BottomSheetDialog(context)

    private val webView: ObservableWebView?
    val progressBar: ProgressBar?

    var scrollOffset = 0

    init {
        val view = inflate(context, R.layout.dialog_fixal_cheque, this)

        // Both views are nullable; if the layout lacks these ids they stay null and the later safe
        // calls do nothing.
        webView = view.findViewById(R.id.view_web)
        progressBar = view.findViewById(R.id.view_progress)

        dialog.window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            statusBarColor = ContextCompat.getColor(context, android.R.color.transparent)
            navigationBarColor = ContextCompat.getColor(context, android.R.color.transparent)
        }

        dialog.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        // Must come before the two steps below: the design_bottom_sheet container exists only
        // after this call, and it becomes this view's parent, which BottomSheetBehavior.from
        // needs.
        dialog.setContentView(this)

        dialog.window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.setBackgroundResource(android.R.color.transparent)

        (parent as? View)?.let(BottomSheetBehavior<View>::from)
            ?.let { behavior -> behavior.addBottomSheetCallback(BottomSheetStateCallback(this, behavior)) }

        webView?.onScrollChangedCallback = ScrollPositionSync(this)
        webView?.webViewClient = BottomSheetWebViewClient(this)
    }

    /**
     * Starts the page load first, then shows the dialog.
     */
    fun showUrl(url: String) {
        webView?.loadUrl(url)
        dialog.show()
    }
}
