package uz.gallenex.retail.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import uz.anormobile.retail.R

/**
 * Binding of auth_universal_otp (OtpDialogFragment2). Its flags work as the layout's variables
 * would: [isLoading] shows the progress, [isCodeInvalid] the error line, [isSubmitEnabled] and
 * [isResendEnabled] let the two buttons be tapped. Each starts as its own flag until the screen
 * hands in its own, so a read through the binding reaches the screen's flag.
 */
class AuthUniversalOtpBinding private constructor(val root: View) {
    val closeButton: View = root.findViewById<View>(R.id.closeButton)!!
    val codeEditText: EditText = root.findViewById<EditText>(R.id.codeEditText)!!
    val countdownText: TextView = root.findViewById<TextView>(R.id.countdownText)!!
    val errorText: TextView = root.findViewById<TextView>(R.id.errorText)!!
    val progressBar: View = root.findViewById<View>(R.id.progressBar)!!
    val resendButton: TextView = root.findViewById<TextView>(R.id.resendButton)!!
    val submitButton: TextView = root.findViewById<TextView>(R.id.submitButton)!!

    // The names that the add-card code dialog (OtpDialogFragment) reads: the same views, its phone line and its
    // confirm button (shown by no flag, so hidden)
    val textViewTimer: TextView get() = countdownText
    val editTextConfirmCode: EditText get() = codeEditText
    val textViewResend: TextView get() = resendButton
    val buttonVerify: TextView get() = submitButton
    val buttonConfirm: TextView = root.findViewById<TextView>(R.id.buttonConfirm)!!
    val textViewPhoneNumber: TextView = root.findViewById<TextView>(R.id.textViewPhoneNumber)!!

    private val refresh = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = apply()
    }

    private fun watch(old: ObservableBoolean, new: ObservableBoolean): ObservableBoolean {
        old.removeOnPropertyChangedCallback(refresh)
        new.addOnPropertyChangedCallback(refresh)
        return new
    }

    var isLoading: ObservableBoolean = ObservableBoolean(false)
        set(value) { field = watch(field, value); apply() }
    var isCodeInvalid: ObservableBoolean = ObservableBoolean(false)
        set(value) { field = watch(field, value); apply() }
    var isSubmitEnabled: ObservableBoolean = ObservableBoolean(false)
        set(value) { field = watch(field, value); apply() }
    var isResendEnabled: ObservableBoolean = ObservableBoolean(false)
        set(value) { field = watch(field, value); apply() }

    /** OtpDialogFragment's names of [isLoading] and [isCodeInvalid]. */
    var isProgressVisible: ObservableBoolean
        get() = isLoading
        set(value) { isLoading = value }
    var isErrorShown: ObservableBoolean
        get() = isCodeInvalid
        set(value) { isCodeInvalid = value }

    private fun apply() {
        progressBar.visibility = if (isLoading.get()) View.VISIBLE else View.GONE
        errorText.visibility = if (isCodeInvalid.get()) View.VISIBLE else View.GONE
        submitButton.isEnabled = isSubmitEnabled.get()
        resendButton.isEnabled = isResendEnabled.get()
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AuthUniversalOtpBinding {
            val view = inflater.inflate(R.layout.auth_universal_otp, parent, false)
            if (attachToParent) parent?.addView(view)
            return AuthUniversalOtpBinding(view)
        }
    }
}
