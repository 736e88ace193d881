/*
 * Warning dialog that shows a title and a body text chosen by product type, and reports cancel or
 * confirm through an activity-result launcher. The factory stores the title and productType in
 * arguments; onViewCreated reads them and wires up both buttons. binding is assigned in
 * onCreateView, so it cannot be used before that.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import uz.anormobile.retail.R

class WarningDialogFragment : DialogFragment() {

    lateinit var binding: DialogWarningBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_TITLE removes the window title bar, and the custom theme styles the dialog
        // window.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogCustomTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.dialog_warning, container, false)
        binding = DialogWarningBinding.bind(rootView)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if the fragment was created without arguments, for example by
        // calling the constructor directly instead of newInstance.
        val title = requireArguments().getString("title")
        val productType = requireArguments().getString("productType")

        // A null title keeps whatever text the layout defines.
        title?.let {
            binding.textViewTitle.text = title
        }

        // Cancel launches with the WARNING_CANCEL action but leaves the dialog open.
        binding.rvBtnCancel.setOnClickListener {
            resultLauncher.launch(Intent().apply {
                putExtra("action", WarningConstant.WARNING_CANCEL)
            })
        }

        // Only these three product types change the body text; any other value keeps the layout's
        // default text and image.
        when (productType) {
            "HUMO_CARD" -> {
                binding.textViewBody.text =
                    getString(R.string.after_receivingcard_becomefull)
            }

            "MASTER_CARD" -> {
                binding.textViewBody.text =
                    getString(R.string.after_receivingcard_becomefull)
            }

            "PAYMENT_TKB" -> {
                // PAYMENT_TKB is the only case that also swaps the icon.
                binding.imageView.setImageResource(R.drawable.cros_warn)
                binding.textViewBody.text =
                    getString(R.string.no_russian_card_info)
            }
        }

        // Confirm passes productType along with the action so the receiver can tell which product
        // was confirmed, then closes the dialog.
        binding.rvBtnConfirm.setOnClickListener {
            resultLauncher.launch(Intent().apply {
                putExtra("action", WarningConstant.WARNING_CONFIRMATION)
                putExtra("productType", productType)
            })
            dismiss()
        }
    }

    /**
     * registerForActivityResult must be called before the fragment is created, and as a property
     * initialiser it runs at construction.
     */
    val resultLauncher =
        registerForActivityResult(IntentResultContract(), ResultHandler3(this, 1))


    companion object WarningDialogFactory {

        fun newInstance(title: String?): WarningDialogFragment {
            val args = Bundle()
            args.putString("title", title)
            // productType is always BANK_PRODUCT here, which matches no body branch in
            // onViewCreated.
            args.putString("productType", "BANK_PRODUCT")
            val fragment = WarningDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
