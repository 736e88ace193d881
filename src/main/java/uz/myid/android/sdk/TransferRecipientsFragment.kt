package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import uz.anormobile.retail.R
import uz.gallenex.feature.transfers.recipients.arg.TransferRecipientsArg

/**
 * The transfer recipients sheet: the user's latest recipients; picking one hands its card number
 * to the screen that opened the sheet under "request.balance.holder" and closes the sheet.
 */
class TransferRecipientsFragment : BottomSheetDialogFragment() {

    fun applyArg(arg: TransferRecipientsArg) {
        arguments = bundleOf(TransferRecipientsArg::class.java.name to arg)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view as RecyclerView
        viewLifecycleOwner.lifecycleScope.launch {
            val api = ActivityComponentImpl.AppGraph.get(requireContext()).retrofit.create(TransferApi::class.java)
            val recipients = api.getP2pLastRecipients(0, PAGE_SIZE, null).getOrNull()?.content.orEmpty()
            list.adapter = Adapter(recipients)
        }
    }

    private fun select(recipient: TransactionSource) {
        setFragmentResult(REQUEST_KEY, bundleOf(PAN_KEY to recipient.cardNumber.orEmpty()))
        dismiss()
    }

    private inner class Adapter(private val recipients: List<TransactionSource>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = recipients.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val padding = parent.resources.getDimensionPixelSize(R.dimen.ui_16dp)
            val row = TextView(parent.context).apply { setPadding(padding, padding, padding, padding) }
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val recipient = recipients[position]
            (holder.itemView as TextView).text =
                listOfNotNull(recipient.fio, recipient.cardNumber?.takeLast(4)?.let { "·· $it" }).joinToString("  ")
            holder.itemView.setOnClickListener { select(recipient) }
        }
    }

    companion object {
        /** The sheet takes no flags. */
        const val NO_FLAGS = 0

        const val REQUEST_KEY = "request.balance.holder"

        /** The chosen recipient's card number in the result. */
        const val PAN_KEY = "transfer.recipient.pan"

        private const val PAGE_SIZE = 20

        fun newInstance(arg: TransferRecipientsArg) = TransferRecipientsFragment().apply { applyArg(arg) }
    }
}

/**
 * Hands the card number that the recipients sheet returns to [onSelect]. [kind] is the result
 * form that the caller expects; the sheet's card number form (28) is the one this build has.
 */
class ResultListenerAdapter(private val onSelect: (String) -> Unit, private val kind: Int) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        result.getString(TransferRecipientsFragment.PAN_KEY)?.let(onSelect)
    }
}
