/*
 * Copies each reported vertical offset into the sheet's scrollOffset.
 */
package uz.gallenex.legacy.ui.dialog.bottomsheet

class ScrollPositionSync(private val sheet: FixalChequeSheet) : ObservableWebView.ScrollListener {
    override fun onScrolled(scrollY: Int) {
        sheet.scrollOffset = scrollY
    }
}
