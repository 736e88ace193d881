/*
 * Shows an info dialog whose title and texts depend on an int stored under the key which. The
 * factory puts that number into the arguments, and onCreate sets the dialog theme. onCreateView
 * inflates and keeps the binding, and onViewCreated reads the number and fills the texts. The
 * close button dismisses the dialog.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import uz.anormobile.retail.R

class SecretCodeInfoDialogFragment : DialogFragment(R.layout.dialog_secret_code_info) {

    /**
     * Set in onCreateView, so it can be read only from then on.
     */
    lateinit var binding: DialogSecretCodeInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only if it is called before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.DialogCustomTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSecretCodeInfoBinding.inflate(inflater, container)
        return binding.layoutRoot
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments must exist, or requireArguments throws. A missing key gives 0, which takes the
        // else branch.
        when (requireArguments().getInt(WHICH, DEFAULT_WHICH)) {
            1 -> {
                binding.tvTitle.text = getString(R.string.grace_title)
                binding.tvSubtitle.visibility = View.GONE
                binding.tvBody.text = getString(R.string.grace_body)
            }
            2 -> {
                binding.tvTitle.text = getString(R.string.rate_title)
                binding.tvSubtitle.visibility = View.GONE

                binding.tvBody.text = getString(R.string.rate_body)
            }

            // Case 4 hides the body and puts its text in the subtitle.
            4 -> {
                binding.tvTitle.text = getString(R.string.credit_package)
                binding.tvBody.visibility = View.GONE

                binding.tvSubtitle.text = getString(R.string.credit_package_info)

            }

            else -> {
                // Any value other than 1, 2 or 4 shows all three texts, with the subtitle in
                // colorPrimaryDark.
                binding.tvTitle.text = getString(R.string.sps)
                binding.tvSubtitle.text = getString(R.string.text_sps)
                binding.tvSubtitle.setTextColor(ResourceColors.getColor(resources, R.color.colorPrimaryDark))

                binding.tvBody.text = getString(R.string.text_sps_body)
            }

        }


        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }


    companion object {

        private const val WHICH = "which"
        private const val DEFAULT_WHICH = 0

        object Factory {

            fun newInstance(which: Int) = SecretCodeInfoDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(WHICH, which)
                }
            }

        }

    }


}
