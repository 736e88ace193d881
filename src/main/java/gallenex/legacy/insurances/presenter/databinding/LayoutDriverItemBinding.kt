/*
 * Wraps the inflated layout_driver_item view and exposes its seven child views as typed
 * properties. inflate produces the view, and bind looks up each child by id. The private
 * constructor forces callers through these two companion functions. Each lookup is done once, so
 * later access costs no search.
 */
package gallenex.legacy.insurances.presenter.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of layout_driver_item: one driver row of the policy form with its warning line. */
class LayoutDriverItemBinding private constructor(
    private val rootView: View,
    val textFieldContainer: LinearLayout,
    val orderNumber: TextView,
    val driverName: TextView,
    val driverDetails: TextView,
    val deletePerson: ImageView,
    val attentionMessageContent: LinearLayout,
    val attentionMessage: TextView,
) : ViewBinding {
    /**
     * Returns the exact view that was handed to bind.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * JvmStatic lets Java call LayoutDriverItemBinding.inflate directly instead of going
         * through Companion. The attach flag is passed straight to LayoutInflater, and whatever
         * view it returns is what gets bound.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): LayoutDriverItemBinding =
            bind(inflater.inflate(R.layout.layout_driver_item, parent, attach))

        /**
         * Each findViewById is asserted non-null, so a layout missing any of the seven ids throws
         * NullPointerException at bind time rather than later.
         */
        @JvmStatic
        fun bind(view: View) = LayoutDriverItemBinding(
            view,
            view.findViewById(R.id.textFieldContainer)!!,
            view.findViewById(R.id.orderNumber)!!,
            view.findViewById(R.id.driverName)!!,
            view.findViewById(R.id.driverDetails)!!,
            view.findViewById(R.id.deletePerson)!!,
            view.findViewById(R.id.attentionMessageContent)!!,
            view.findViewById(R.id.attentionMessage)!!,
        )
    }
}
