/*
 * Dialog fragment that cannot be cancelled and shows a success message passed in its arguments
 * under the key message. Its continue button dismisses it.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import uz.anormobile.retail.R

class SuccessCreateAccountDialog : DialogFragment() {

    lateinit var binding: ScreenSuccessCreateAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.DialogCustomTheme)
        // Back presses and taps outside the dialog do not close it.
        setCancelable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.screen_success_create_account,
            container,
            false
        )

        val binding =
            ScreenSuccessCreateAccountBinding.bind(view)
        // Stored so that onViewCreated, which runs after onCreateView, can read it.
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.logInfo("Activity name: " + requireActivity().localClassName)

        // If the arguments or the key are missing, the text is set to null.
        binding.messageText.text = arguments?.getString("message")

        // This throws if the inflated layout has no rvBtnContinue view.
        view.findViewById<View>(R.id.rvBtnContinue)!!.setOnClickListener {
            dismiss()
        }
    }
}
