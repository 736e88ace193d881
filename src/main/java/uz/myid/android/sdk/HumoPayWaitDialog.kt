/*
 * A frameless full-screen dialog shown while a HumoPay payment is pending. The menu icon and the
 * title both cancel the contactless payment through the activity-scoped HumoPayViewModel and then
 * close the dialog. The go button instead posts a retry fragment result and closes.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import uz.gallenex.retail.ui.main.fragments.humoPay.HumoPayViewModel
import uz.anormobile.retail.R

class HumoPayWaitDialog : DialogFragment() {

    lateinit var binding: HumoPayWaitBinding
    lateinit var viewModel: HumoPayViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HumoPayWaitBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.imageViewMenu.setOnSafeClickListener { cancelPayment() }
        binding.textViewTitle.setOnSafeClickListener { cancelPayment() }
        binding.rvBtnGo.setOnSafeClickListener {
            // A listener must be registered under this exact request key to receive the retry. It
            // then reads the value 1 from the retry_bundle entry.
            setFragmentResult("retry_reply5", bundleOf("retry_bundle" to 1))
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping the ViewModel to the activity shares its payment service with other screens of
        // that activity. Setting it in onCreate guarantees it exists before any click handler can
        // run.
        viewModel = ViewModelProvider(requireActivity())[HumoPayViewModel::class.java]
        // A dialog style only takes effect if it is set before the dialog is created, which is why
        // this call sits in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog2)
    }

    fun cancelPayment() {
        // The payment is stopped before dismissing, so closing the dialog this way never leaves
        // the contactless session running.
        viewModel.paymentService.stopContactlessPayment()
        dismiss()
    }
}
