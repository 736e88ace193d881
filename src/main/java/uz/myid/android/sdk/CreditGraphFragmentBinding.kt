package uz.myid.android.sdk

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/**
 * Binding of credit_graph_fragment, a taken credit's payment schedule: the credit's name and amount, the paid share's
 * progress mark, the debt, the paid sums, the payments left, the dates and the monthly payments' list.
 */
class CreditGraphFragmentBinding private constructor(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    private fun <T : View> find(id: Int): T = rootView.findViewById(id)!!

    val closeButton: View = find(R.id.closeButton)
    val actionButton: View = find(R.id.actionButton)
    val loanNameText: TextView = find(R.id.loanNameText)
    val loanAmountText: TextView = find(R.id.loanAmountText)
    val progressView: View = find(R.id.progressView)
    val debtAmountText: TextView = find(R.id.debtAmountText)
    val paidAmountText: TextView = find(R.id.paidAmountText)
    val percentPaymentText: TextView = find(R.id.percentPaymentText)
    val remainingPaymentsText: TextView = find(R.id.remainingPaymentsText)
    val contractExpireDateText: TextView = find(R.id.contractExpireDateText)
    val graphCreatedDateText: TextView = find(R.id.graphCreatedDateText)
    val graphList: RecyclerView = find(R.id.graphList)

    companion object {
        fun bind(view: View) = CreditGraphFragmentBinding(view)
    }
}
