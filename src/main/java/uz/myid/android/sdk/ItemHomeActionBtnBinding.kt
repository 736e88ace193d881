package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of item_home_action_btn: a home action's icon, label and remove icon. */
class ItemHomeActionBtnBinding private constructor(
    val rootView: View,
    val optionIcon: ImageView,
    val label: TextView,
    val removeIcon: ImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View) = ItemHomeActionBtnBinding(
            view,
            view.findViewById(R.id.optionIcon)!!,
            view.findViewById(R.id.label)!!,
            view.findViewById(R.id.removeIcon)!!,
        )

        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.item_home_action_btn, parent, attachToParent))
    }
}
