package uz.myid.android.sdk

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Lets a text's links be tapped, and hands each tap on a link to [onLinkClick] instead of opening
 * it; taps beside the links keep the default handling.
 */
class LinkClickMovementMethod(private val onLinkClick: () -> Unit) : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout
            if (layout != null) {
                val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
                if (buffer.getSpans(offset, offset, ClickableSpan::class.java).isNotEmpty()) {
                    onLinkClick()
                    return true
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
