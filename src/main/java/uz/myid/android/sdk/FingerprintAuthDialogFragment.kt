/*
 * Frameless full-screen dialog with two buttons: the primary asks the view model to check the SMS
 * code, passing true, and the secondary reports cancel to the listener given at construction.
 * onCreate fetches the view model before onCreateView binds the layout, so both lateinit fields
 * are set by the time onViewCreated wires the clicks.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import uz.gallenex.retail.ui.main.fragments.humoPay.HumoPayViewModel
import uz.anormobile.retail.R

class FingerprintAuthDialogFragment(
    val callBack: FingerprintAuthListener
) : DialogFragment() {

    lateinit var binding: AuthFingerprintBinding
    lateinit var viewModel: HumoPayViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the host activity, so this dialog shares one view model instance with that
        // activity's other users.
        viewModel = ViewModelProvider(requireActivity()).get(HumoPayViewModel::class.java)
        this.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialog2)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AuthFingerprintBinding.bind(
            inflater.inflate(
                R.layout.auth_fingerprint,
                container,
                false
            )
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.primaryButton.setOnClickListener {
            viewModel.checkSmsCode(true)
        }

        binding.secondaryButton.setOnClickListener {
            callBack.onCancel()
        }
    }

    companion object {
        const val switchStatus = 0x00
    }


    interface FingerprintAuthListener {
        fun onCancel()
    }
}
