/*
 * WebView that reports its vertical scroll position to an optional listener whenever it scrolls;
 * the horizontal offsets are not passed on.
 */
package uz.gallenex.legacy.ui.dialog.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class ObservableWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {
    var onScrollChangedCallback: ScrollListener? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollChangedCallback?.onScrolled(t)
    }

    interface ScrollListener {
        fun onScrolled(scrollY: Int)
    }
}
