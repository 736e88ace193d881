/*
 * Looks up the result screen's views once and exposes them for the screen to fill in. The only
 * flag, the withdrawal one, is passed to FlagBindings under slot 0 together with a lambda that
 * chooses the title from the flag's value.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.ObservableBoolean
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/**
 * Binding of deposit_option_result, a deposit top-up or withdrawal's result: its cheque (sender,
 * recipient, amounts, date), the cheque's share / save / download actions, repeat and continue.
 */
class DepositOptionResultBinding private constructor(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    /**
     * The non-null assertion makes a missing id fail when bind is called instead of later on use.
     * The view type comes from each property's declared type.
     */
    private fun <T : View> find(id: Int): T = rootView.findViewById(id)!!

    val tvTitle: TextView = find(R.id.tvTitle)
    val scrollViewCheque: FrameLayout = find(R.id.scrollViewCheque)
    val parentCheque: View = find(R.id.parentCheque)
    val tvSender: TextView = find(R.id.tvSender)
    val tvRecipient: TextView = find(R.id.tvRecipient)
    val tvAmount: TextView = find(R.id.tvAmount)
    val tvChequeAmount: TextView = find(R.id.tvChequeAmount)
    val tvCommission: TextView = find(R.id.tvCommission)
    val tvTotalAmount: TextView = find(R.id.tvTotalAmount)
    val tvTransactionDate: TextView = find(R.id.tvTransactionDate)
    val linearShareDeposit: View = find(R.id.linearShareDeposit)
    val linearDownload: View = find(R.id.linearDownload)
    val linearDownloadApplicationForDeposit: View = find(R.id.linearDownloadApplicationForDeposit)
    val linearRepeatDeposit: View = find(R.id.linearRepeatDeposit)
    val rvBtnContinue: View = find(R.id.rvBtnContinue)

    private val flags = FlagBindings()

    /** A withdrawal's result is titled as one; else as a top-up. */
    fun setIsWithdrawal(flag: ObservableBoolean?) = flags.bind(0, flag) {
        // A true value shows the withdrawal title, and false shows the top-up one.
        tvTitle.setText(if (it) R.string.deposit_withdrawal_done else R.string.deposit_top_up_done)
    }

    companion object {
        fun bind(view: View) = DepositOptionResultBinding(view)
    }
}
