/*
 * Binds an action tile's icon, label, remove icon and view3 through bind's forced lookups, which
 * throw NullPointerException on any missing id.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of item_home_action_btn2: an available action's icon, label, add icon and marker. */
class ItemHomeActionBtn2Binding private constructor(
    private val rootView: View,
    val imageViewOption1: ImageView,
    val text1: TextView,
    val imageViewRemove: ImageView,
    val view3: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View) = ItemHomeActionBtn2Binding(
            view,
            view.findViewById(R.id.imageViewOption1)!!,
            view.findViewById(R.id.text1)!!,
            view.findViewById(R.id.imageViewRemove)!!,
            view.findViewById(R.id.view3)!!,
        )

        /**
         * attachToParent is passed straight to LayoutInflater. When it is true and parent is
         * non-null, LayoutInflater returns the parent instead of the row, so bind uses the parent
         * as root and searches it for the ids.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.item_home_action_btn2, parent, attachToParent))
    }
}
