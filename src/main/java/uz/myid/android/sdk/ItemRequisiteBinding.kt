/*
 * Wraps an inflated requisite row. bind casts the root to LinearLayout and looks up the card-type
 * icon, title, description and status icon, then passes them to the public constructor. layoutItem
 * is the root itself, so both fields refer to one view. @JvmField exposes the views to Java
 * callers as plain fields.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of item_requisite, one past requisite payment in RequisiteAdapter. */
class ItemRequisiteBinding(
    private val rootView: LinearLayout,
    @JvmField val layoutItem: LinearLayout,
    @JvmField val imageViewCardType: ImageView,
    @JvmField val textViewTitle: TextView,
    @JvmField val textViewDescription: TextView,
    @JvmField val imageViewStatus: ImageView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun bind(view: View): ItemRequisiteBinding {
            // The cast throws ClassCastException if the row's root is another view type.
            val root = view as LinearLayout
            return ItemRequisiteBinding(
                root,
                root,
                ViewCompat.requireViewById<ImageView>(view, R.id.image_view_card_type),
                ViewCompat.requireViewById<TextView>(view, R.id.text_view_title),
                ViewCompat.requireViewById<TextView>(view, R.id.text_view_description),
                ViewCompat.requireViewById<ImageView>(view, R.id.image_view_status),
            )
        }
    }
}
