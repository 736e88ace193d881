/*
 * Shows a two-button dialog with a caller-given title, whose icon and button labels are chosen by
 * an integer mode. Each button calls the matching listener method and then closes the dialog. The
 * no-argument constructor supplies an empty title, mode 0 and a listener whose methods do nothing,
 * so the fragment can also be created without arguments.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import uz.anormobile.retail.R

/**
 * Constructor arguments are not restored when the system recreates a fragment, so title, mode and
 * listener exist only for an instance built by this code; a recreated dialog closes.
 */
class CreditDialogFragment(
    private val title: String,
    private val mode: Int,
    private val listener: CreditDialogListener
) : DialogFragment() {

    constructor() : this("", 0, object : CreditDialogListener {
        override fun onConfirm() {}
        override fun onCancel() {}
    })

    interface CreditDialogListener {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * Assigned in onCreateView; being lateinit, it throws if read before the view is inflated.
     */
    lateinit var binding: CreditDialogBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogCustomTheme)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CreditDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textView.text = title
        // Mode 0 and any value outside 1 to 3 fall to the reject and confirm labels.
        when (mode) {
            1 -> {
                binding.imageView.setImageResource(R.drawable.ic_cross_more)
                binding.textCancel.text = getString(R.string.reject)
                binding.textContinue.text = getString(R.string.updateLC)
            }

            // Here the continue button shows available_no and the cancel button shows
            // available_yes, but the listeners stay bound as in other modes, so cancel still calls
            // onCancel.
            2 -> {
                binding.textContinue.text = getString(R.string.available_no)
                binding.textCancel.text = getString(R.string.available_yes)
                binding.imageView.setImageResource(R.drawable.cros_warn)
            }

            3 -> {
                binding.textCancel.text = getString(R.string.get_no)
                binding.textContinue.text = getString(R.string.get_yes)
                binding.imageView.setImageResource(R.drawable.cros_warn)
            }

            else -> {
                binding.textCancel.text = getString(R.string.reject)
                binding.textContinue.text = getString(R.string.to_confirm)
                binding.imageView.setImageResource(R.drawable.cros_warn)
            }
        }
        // The listener is called before dismiss, so its callback runs while the dialog is still
        // showing.
        binding.rvBtnCancel.setOnSafeClickListener {
            listener.onCancel()
            dismiss()
        }
        binding.rvBtnConfirm.setOnSafeClickListener {
            listener.onConfirm()
            dismiss()
        }
    }
}
