/*
 * Shows a paid cheque's outcome from two arguments that newInstance packs into the fragment's
 * bundle and onViewCreated reads back under the same keys; the close button pops the parent
 * fragment manager's back stack.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import uz.anormobile.retail.R

/** A paid cheque's result: whether the payment went through and its transaction id; close goes back. */
class PaymentResultFragment : BaseFragment(R.layout.fragment_payment_result) {

    override fun onViewCreated(view: View) {
        // A missing success key reads as false, so a fragment made without newInstance shows the
        // failure title.
        val success = requireArguments().getBoolean(KEY_SUCCESS)
        ViewCompat.requireViewById<TextView>(view, R.id.textResultTitle).setText(
            if (success) R.string.payment_result_success else R.string.payment_result_failed
        )
        val transactionId = requireArguments().getString(KEY_TRANSACTION_ID)
        ViewCompat.requireViewById<TextView>(view, R.id.textTransactionId).apply {
            // A null or empty id hides the line, so the text set below is then not shown.
            visibility = if (transactionId.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = "${getString(R.string.transaction_id)}: $transactionId"
        }
        ViewCompat.requireViewById<Button>(view, R.id.buttonClose).setOnClickListener { parentFragmentManager.popBackStack() }
    }

    companion object {
        private const val KEY_SUCCESS = "success"
        private const val KEY_TRANSACTION_ID = "transactionId"

        fun newInstance(success: Boolean, transactionId: String?): PaymentResultFragment =
            PaymentResultFragment().apply {
                arguments = bundleOf(KEY_SUCCESS to success, KEY_TRANSACTION_ID to transactionId)
            }
    }
}
