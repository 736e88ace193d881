package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ObservableBoolean
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/**
 * Binding of item_credit_graph, one month of a taken credit's schedule: its number, date and total; [setVisible] shows
 * the principal and the interest, [setFeeVisible] the package fee.
 */
class ItemCreditGraphBinding private constructor(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    private fun <T : View> find(id: Int): T = rootView.findViewById(id)!!

    val linearGraphParent: View = find(R.id.linearGraphParent)
    val status: TextView = find(R.id.status)
    val date: TextView = find(R.id.date)
    val total: TextView = find(R.id.total)
    val graphDetails: View = find(R.id.graphDetails)
    val body: TextView = find(R.id.body)
    val percentage: TextView = find(R.id.percentage)
    val fennlity: TextView = find(R.id.fennlity)

    private val flags = FlagBindings()

    fun setVisible(flag: ObservableBoolean?) = flags.bind(0, flag) {
        graphDetails.visibility = if (it) View.VISIBLE else View.GONE
    }

    fun setFeeVisible(flag: ObservableBoolean?) = flags.bind(1, flag) {
        fennlity.visibility = if (it) View.VISIBLE else View.GONE
    }

    /** The flags are applied as they change, so nothing waits. */
    fun executePendingBindings() {
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemCreditGraphBinding(inflater.inflate(R.layout.item_credit_graph, parent, false).also {
                if (attachToParent) parent?.addView(it)
            })
    }
}
