package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.deposit.model.SenderData

/**
 * The requisite payment's review, opened once the commission is known (ViewModelCallbacks): the
 * recipient, its account, the amount and the commission (in tiyin, shown in sums) and the
 * comment. Paying hands [senderData] to [onConfirm], which sends the payment; cancel only closes.
 */
class RequisiteReviewDialog(
    private val recipientName: String,
    private val recipientAccount: String,
    private val amount: Double,
    private val commission: Double,
    private val comment: String,
    private val mfo: String,
    private val bankName: String,
    private val isBudget: Boolean,
    private val senderData: SenderData,
    private val onConfirm: (SenderData) -> Unit
) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.requisite_review_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<TextView>(R.id.reviewRecipient).text = recipientName
        view.requireViewById<TextView>(R.id.reviewAccount).text =
            if (mfo.isEmpty()) recipientAccount else "$recipientAccount ($mfo $bankName)"
        view.requireViewById<TextView>(R.id.reviewAmount).text =
            "${getString(R.string.amount)}: ${(amount / 100).formatAmountUzs()}"
        view.requireViewById<TextView>(R.id.reviewCommission).text =
            "${getString(R.string.commission)}: ${(commission / 100).formatAmountUzs()}"
        view.requireViewById<TextView>(R.id.reviewComment).text = comment
        view.requireViewById<View>(R.id.reviewConfirm).setOnClickListener {
            onConfirm(senderData)
            dismiss()
        }
        view.requireViewById<View>(R.id.reviewCancel).setOnClickListener { dismiss() }
    }
}
