/*
 * Binds the credit repayment layout's views to typed fields so callers can set dates, progress,
 * balances and the repay controls without looking views up themselves. Each field is resolved once
 * when the binding is built through bind, and a missing id fails during construction rather than
 * later on use.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/**
 * Binding of credit_repay, a taken credit's repayment page: its dates and progress, balances,
 * the repay options (or the account repayment button), back and repeat.
 */
class CreditRepayBinding private constructor(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    /**
     * The result is cast to the field's declared type, and !! throws NullPointerException when the
     * id is absent from the bound view.
     */
    private fun <T : View> find(id: Int): T = rootView.findViewById(id)!!

    val backButton: View = find(R.id.backButton)
    val repeatButton: View = find(R.id.repeatButton)
    val dateFromText: TextView = find(R.id.dateFromText)
    val expDateText: TextView = find(R.id.expDateText)
    val progressBar: ProgressBar = find(R.id.progressBar)
    val balanceTotalText: TextView = find(R.id.balanceTotalText)
    val saldo8Text: TextView = find(R.id.saldo8Text)
    val saldo2Text: TextView = find(R.id.saldo2Text)
    val saldo3Text: TextView = find(R.id.saldo3Text)
    val saldo31Text: TextView = find(R.id.saldo31Text)
    val nextLoanPaymentSumText: TextView = find(R.id.nextLoanPaymentSumText)
    val balanceOstatokText: TextView = find(R.id.balanceOstatokText)
    val linearRepay: View = find(R.id.linearRepay)
    val btnPays: View = find(R.id.btnPays)

    companion object {
        // Inflates nothing, so the given view must already contain the credit_repay hierarchy.
        fun bind(view: View) = CreditRepayBinding(view)
    }
}
