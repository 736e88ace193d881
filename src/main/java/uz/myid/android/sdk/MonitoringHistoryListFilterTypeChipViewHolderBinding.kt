/*
 * Holds the views of one filter chip in the monitoring history list: a LinearLayout root, its
 * title text view and its remove button. They are looked up by id once at bind time, so adapters
 * reuse the fields instead of searching again.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import uz.anormobile.retail.R
import uz.gallenex.uikit.view.textview.AnorTextView

/** View binding of monitoring_history_list_filter_type_chip_view_holder: a filter chip. */
class MonitoringHistoryListFilterTypeChipViewHolderBinding(
    private val rootView: LinearLayout,
    val titleTextView: AnorTextView,
    val removeButtonView: View,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Inflates the chip layout with the given parent and attach flag, then binds the result.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.monitoring_history_list_filter_type_chip_view_holder, parent, attachToParent))

        fun bind(root: View): MonitoringHistoryListFilterTypeChipViewHolderBinding {
            // When the layout lacks a required id, find throws a NullPointerException that names
            // the id's resource, so a layout mismatch fails at bind time.
            fun find(id: Int): View = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // The root is cast to LinearLayout, so the layout's top element has to be one.
            return MonitoringHistoryListFilterTypeChipViewHolderBinding(
                root as LinearLayout,
                find(R.id.title_text_view) as AnorTextView,
                find(R.id.remove_button_view),
            )
        }
    }
}
