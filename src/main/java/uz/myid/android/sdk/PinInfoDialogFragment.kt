/*
 * Dialog that shows PIN information and closes through its single action button. The binding is
 * created in onCreateView and used in onViewCreated, so it cannot be used before the view exists.
 * An optional "bin" argument switches the message when isPrefix5477 holds for it.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import uz.anormobile.retail.R

class PinInfoDialogFragment : DialogFragment() {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogInfoCardPinBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Titleless style with the app's dialog theme; it has to be set in onCreate, before the
        // dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.DialogCustomTheme)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        binding = DialogInfoCardPinBinding.inflate(
                inflater, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no argument, or when the check fails, the layout's default text stays.
        val bin = arguments?.getString("bin")
        if (bin != null && bin.isPrefix5477()) {
            binding.infoText.text = getString(R.string.set_pin_inapp)
        }
        binding.actionButton.setOnClickListener { dismiss() }
    }

    companion object {
        const val INITIAL_FLAG = 0
    }
}
