/*
 * Holds the views of one news card, looked up from a view that is already inflated. bind only
 * wraps the view. Each property is resolved while the object is constructed, in declaration order,
 * so a missing id fails inside bind instead of at first use.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of item_new_bank_notification, one news card of the news list (NotificationAdapter). */
class ItemNewBankNotificationBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * requireViewById throws IllegalArgumentException when the id is absent, so a mismatched
     * layout stops bind at once.
     */
    val imageViewNotificationHeader: ImageView = rootView.requireViewById(R.id.imageViewNotificationHeader)
    val textViewImageTitle: TextView = rootView.requireViewById(R.id.textViewImageTitle)
    val textViewHeaderContent: TextView = rootView.requireViewById(R.id.textViewHeaderContent)
    val textViewBodyContent: TextView = rootView.requireViewById(R.id.textViewBodyContent)
    val textViewLikeCount: TextView = rootView.requireViewById(R.id.textViewLikeCount)
    val textViewViewCount: TextView = rootView.requireViewById(R.id.textViewViewCount)
    val textViewDateNotification: TextView = rootView.requireViewById(R.id.textViewDateNotification)
    val blurLayout: View = rootView.requireViewById(R.id.blurLayout)

    /**
     * Returns the wrapped view as is; the binding creates no view of its own.
     */
    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View) = ItemNewBankNotificationBinding(view)
    }
}
