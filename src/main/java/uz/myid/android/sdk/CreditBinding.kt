package uz.myid.android.sdk

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/**
 * Binding of credit_status_info_fragment, a credit application's status: its icon, title and text, the rejection's
 * reasons, the card order prompt and continue.
 */
class CreditBinding private constructor(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    private fun <T : View> find(id: Int): T = rootView.findViewById(id)!!

    val ivStatus: ImageView = find(R.id.ivStatus)
    val tvTitle: TextView = find(R.id.tvTitle)
    val tvDescription: TextView = find(R.id.tvDescription)
    val description: TextView = find(R.id.description)
    val rejectReasonText: TextView = find(R.id.rejectReasonText)
    val orderCardLayout: View = find(R.id.orderCardLayout)
    val rvBtnContinue: View = find(R.id.rvBtnContinue)

    companion object {
        fun bind(view: View) = CreditBinding(view)
    }
}
