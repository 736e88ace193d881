/*
 * Holds one home row's name and budget views, found by bind so they can be filled for each item.
 */
package uz.gallenex.retail.databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of item_main_my_home: a home's [tvHomeName] and its budget [tvAmount]. */
class ItemMainMyHomeBinding private constructor(
    private val rootView: View,
    val tvHomeName: TextView,
    val tvAmount: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Each !! throws if the row layout lacks the id.
         */
        @JvmStatic
        fun bind(view: View) = ItemMainMyHomeBinding(
            view,
            view.findViewById(R.id.tvHomeName)!!,
            view.findViewById(R.id.tvAmount)!!,
        )
    }
}
