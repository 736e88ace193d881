package uz.myid.android.sdk

import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.fragments.notifications.notifies.StaticNotificationModel

// What the notification sheet (InfoDialogFragment) calls, under the names it uses.

/** Binding of info_dialog_fragment: the sheet's close button, image and texts. */
class NotificationDetailBindingBase private constructor(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    private fun <T : View> find(id: Int): T = rootView.findViewById(id)!!

    val btnClose: View = find(R.id.btnClose)
    val ivImage: ImageView = find(R.id.ivImage)
    val tvTitle: TextView = find(R.id.tvTitle)
    val tvSubtitle: TextView = find(R.id.tvSubtitle)
    val tvContent: TextView = find(R.id.tvContent)
    val tvDate: TextView = find(R.id.tvDate)
    val tvViewCount: TextView = find(R.id.tvViewCount)
    val tvLikeCount: TextView = find(R.id.tvLikeCount)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            NotificationDetailBindingBase(inflater.inflate(R.layout.info_dialog_fragment, parent, attach))
    }
}

/** The notification the sheet was opened with, under its "ARG" argument. */
object BundleArgs {
    fun getArgModel(bundle: Bundle): StaticNotificationModel? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("ARG", StaticNotificationModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<StaticNotificationModel>("ARG")
        }
}

/** A notification's HTML text as styled text. */
object HtmlText {
    fun fromHtml(source: String): Spanned = HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

/** Lets a text's links be tapped and hands each tapped link's address to [onLink]; true means it was handled. */
class DeeplinkMovementMethod(private val onLink: (String?) -> Boolean) : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val layout = widget.layout
            if (layout != null) {
                val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
                val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
                val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
                val span = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
                if (span != null && onLink(span.url)) return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}

/** The app's own deep links in a notification go to the main screen's deep-link handlers. */
val InfoDialogFragment.deeplinkHandler: DeeplinkHandler3
    get() = object : DeeplinkHandler3 {
        override fun handleDeeplink(deeplink: String): Boolean =
            (requireActivity() as MainActivity).deeplinkHandler.test(deeplink)
    }
