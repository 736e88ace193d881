/*
 * Binds a last-transfers row from item_transfer. inflate inflates the layout and passes the result
 * to bind, which looks up the logo, display name, phone number, participant name and status icon.
 * @JvmStatic lets Java call both methods on the class. The default for attach applies to Kotlin
 * callers only, since no overloads are generated.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of item_transfer: a row of the T-Bank last transfers. */
class ItemTransferBinding private constructor(
    private val rootView: View,
    val logoImageView: ImageView,
    val displayNameTextView: TextView,
    val phoneNumberTextView: TextView,
    val participantNameTextView: TextView,
    val statusImageView: ImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean = false): ItemTransferBinding =
            bind(inflater.inflate(R.layout.item_transfer, parent, attach))

        @JvmStatic
        fun bind(view: View) = ItemTransferBinding(
            view,
            view.findViewById<ImageView>(R.id.logoImageView)!!,
            view.findViewById<TextView>(R.id.displayNameTextView)!!,
            view.findViewById<TextView>(R.id.phoneNumberTextView)!!,
            view.findViewById<TextView>(R.id.participantNameTextView)!!,
            view.findViewById<ImageView>(R.id.statusImageView)!!,
        )
    }
}
