/*
 * Shows a confirmation dialog for a deposit amount and currency, and calls the supplied
 * ConfirmListener only when the confirm button is pressed. onCreate sets the no-title style,
 * onCreateView inflates the binding, and onViewCreated fills in the amount and wires up both
 * buttons; each button ends by dismissing the dialog.
 */
package uz.myid.android.sdk

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import uz.gallenex.retail.ui.main.MainActivity
import uz.anormobile.retail.R

class DepositCloseConfirmDialog(
    val summa: String,
    val confirmListener: ConfirmListener,
    val currency: String
) : DialogFragment() {

    interface ConfirmListener {
        fun onConfirm()
    }

    /**
     * Assigned in onCreateView, so reading it before that throws because it is lateinit.
     */
    lateinit var binding: DialogDepositCloseConfirmBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogCustomTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogDepositCloseConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (activity is MainActivity) {
            val mainActivity = requireActivity() as MainActivity
            requireActivity().supportFragmentManager
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val text = AmountFormatter.formatSignedAmount(summa.toDouble() * 100, null, currency)
        binding.amount.text = text

        binding.bottonCancel.setOnSafeClickListener {
            dismiss()
        }

        binding.bottonConfirm.setOnSafeClickListener {
            // The listener runs before dismiss, while the cancel button dismisses without calling
            // it.
            confirmListener.onConfirm()
            dismiss()
        }
    }
}
