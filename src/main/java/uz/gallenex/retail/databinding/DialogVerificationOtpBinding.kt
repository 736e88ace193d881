/*
 * Wraps the OTP dialog's root and seven views: the code field with its error and timer lines, the
 * repeat link, and the confirm, cancel and close controls. bind finds them all in one pass, and
 * the dialog reads them from the fields.
 */
package uz.gallenex.retail.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R
import uz.gallenex.legacy.lb.LoadingButton

/** Binding of dialog_verification_otp, the money-send OTP dialog. */
class DialogVerificationOtpBinding private constructor(
    private val rootView: View,
    val editTextConfirmCode: EditText,
    val textViewError: TextView,
    val textViewCodeTimer: TextView,
    val txtBtnRepeat: TextView,
    val confirmButton: LoadingButton,
    val cancelButton: Button,
    val closeButton: ImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Any missing id throws from its !! during bind.
         */
        @JvmStatic
        fun bind(view: View) = DialogVerificationOtpBinding(
            view,
            view.findViewById(R.id.editTextConfirmCode)!!,
            view.findViewById(R.id.textViewError)!!,
            view.findViewById(R.id.textViewCodeTimer)!!,
            view.findViewById(R.id.txtBtnRepeat)!!,
            view.findViewById(R.id.confirmButton)!!,
            view.findViewById(R.id.cancelButton)!!,
            view.findViewById(R.id.closeButton)!!,
        )
    }
}
