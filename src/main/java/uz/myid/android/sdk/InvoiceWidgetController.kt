package uz.myid.android.sdk

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager

/**
 * Puts the invoices widget into its frame on the home screen, as one of the home's child fragments, and
 * answers the widget's listener: the frame is hidden while there are no invoices, and closing the widget
 * removes it with its frame.
 */
class InvoiceWidgetController(
    private val fragmentManager: FragmentManager,
    private val container: FrameLayout,
) : InvoiceWidgetFragment.WidgetListener {
    private val widget = InvoiceWidgetFragment().also { it.listener = this }

    init {
        fragmentManager.beginTransaction().replace(container.id, widget).commit()
    }

    override fun onStateChanged(isHidden: Boolean) {
        container.visibility = if (isHidden) View.GONE else View.VISIBLE
    }

    override fun onDismiss() {
        container.visibility = View.GONE
        fragmentManager.beginTransaction().remove(widget).commit()
    }
}
