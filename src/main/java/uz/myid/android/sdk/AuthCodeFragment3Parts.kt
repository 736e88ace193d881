package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputLayout
import uz.anormobile.retail.R

/**
 * Written from AuthCodeFragment3's and OtpCountDownTimer's calls: the dialog's base, its binding
 * and the shrunk names they use.
 */

/**
 * androidx's `DialogFragment`, the code dialog's base; on the main screen its view models come
 * from the activity's Hilt factory, as BaseFragment's do.
 */
open class PK1 : DialogFragment() {
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = (activity as? uz.gallenex.retail.ui.main.MainActivity)?.defaultViewModelProviderFactory
            ?: super.defaultViewModelProviderFactory
}

/** `ObservableBoolean.set`. */
fun ObservableBoolean.update(value: Boolean) = set(value)

/** Binding of auth_code (AuthCodeFragment3): its four flags work as the layout's variables would. */
class AuthCodeBinding private constructor(private val rootView: View) : ViewBinding {
    val backButton: ImageView = rootView.findViewById(R.id.backButton)!!
    val closeButton: ImageView = rootView.findViewById(R.id.closeButton)!!
    val imageViewCode: ImageView = rootView.findViewById(R.id.imageViewCode)!!
    val textRegister: TextView = rootView.findViewById(R.id.textRegister)!!
    val textNum: TextView = rootView.findViewById(R.id.textNum)!!
    val cardNumber: TextView = rootView.findViewById(R.id.cardNumber)!!
    val textInputLayout: TextInputLayout = rootView.findViewById(R.id.textInputLayout)!!
    val codeInput: EditText = rootView.findViewById(R.id.codeInput)!!
    val textViewCodeTimer: TextView = rootView.findViewById(R.id.textViewCodeTimer)!!
    val txtBtnRepeat: TextView = rootView.findViewById(R.id.txtBtnRepeat)!!
    val confirmButton: Button = rootView.findViewById(R.id.confirmButton)!!
    private val progress: View = rootView.findViewById(R.id.progress)!!

    /** The countdown's text and the resend action, under the names the timer uses. */
    val timerText: TextView get() = textViewCodeTimer
    val resendButton: TextView get() = txtBtnRepeat

    override fun getRoot(): View = rootView

    fun setIsLoading(flag: ObservableBoolean) = follow(flag) { progress.isVisible = it }

    fun setIsResendEnabled(flag: ObservableBoolean) = follow(flag) { txtBtnRepeat.isSelected = it }

    fun setIsTimerVisible(flag: ObservableBoolean) = follow(flag) { textViewCodeTimer.isVisible = it }

    fun setIsCodeValid(flag: ObservableBoolean) = follow(flag) { confirmButton.isEnabled = it }

    private fun follow(flag: ObservableBoolean, apply: (Boolean) -> Unit) {
        apply(flag.get())
        flag.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                rootView.post { apply(flag.get()) }
            }
        })
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AuthCodeBinding =
            AuthCodeBinding(inflater.inflate(R.layout.auth_code, parent, attachToParent))
    }
}
