/*
 * Binds the auth_secret_code layout's views so that several fragments can drive them from
 * ObservableBoolean flags. Assigning a non-null flag to one of the flag properties applies its
 * current value to a view at once. After that, each change to the flag re-applies it on the UI
 * thread. Other properties expose the same views under each fragment's own names. NameUtils
 * watches the typed code, widens the indicator with it and sets a fragment's button flag.
 */
package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of auth_secret_code (SecretCodeFragment3, SecretCodeFragment2, SecretCodeFragment): its two flags work as the layout's variables would. */
class AuthSecretCodeBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Each of these seven views is looked up once, when bind runs. If the layout lacks one of
     * these ids, the !! throws.
     */
    val etSecretCode: EditText = rootView.findViewById<EditText>(R.id.etSecretCode)!!
    val ivShowSecretCode: ImageView = rootView.findViewById<ImageView>(R.id.ivShowSecretCode)!!
    val vIndicator: View = rootView.findViewById<View>(R.id.vIndicator)!!
    val tvErrorInfo: TextView = rootView.findViewById<TextView>(R.id.tvErrorInfo)!!
    val tvForgotCode: TextView = rootView.findViewById<TextView>(R.id.tvForgotCode)!!
    val btnSecretCode: Button = rootView.findViewById<Button>(R.id.btnSecretCode)!!
    private val progressSecretCode: View = rootView.findViewById<View>(R.id.progressSecretCode)!!

    override fun getRoot(): View = rootView

    /** SecretCodeFragment2's names: its flags (a wrong code shows the error line), its buttons and its field. */
    var loading: ObservableBoolean? = null
        set(value) {
            field = value
            // A null flag is stored, but nothing is bound to it.
            value?.let(::setProgressVisible)
        }

    var wrongCode: ObservableBoolean? = null
        set(value) {
            field = value
            // The error line always gets the wrong-code text, even when the flag is false. The
            // flag only decides whether the line is visible.
            value?.let { follow(it) { wrong -> tvErrorInfo.setText(R.string.wrong_code); tvErrorInfo.isVisible = wrong } }
        }

    var buttonEnabled: ObservableBoolean? = null
        /**
         * The default setter name setButtonEnabled would clash on the JVM with the
         * setButtonEnabled function below, which takes the same parameter.
         */
        @JvmName("setButtonEnabledFlag") set(value) {
            field = value
            value?.let(::setButtonEnabled)
        }

    val continueButton: Button
        get() = btnSecretCode

    /**
     * This is looked up again on every read rather than cached, and it throws if the id is absent.
     */
    val clearButton: View
        get() = rootView.findViewById<View>(R.id.ivClearSecretCode)!!

    val backButton: View
        get() = rootView.findViewById<View>(R.id.ivBackSecretCode)!!

    /**
     * Created on first read and then reused; it wraps the same field as etSecretCode.
     */
    val codeInput: SecretCodeInput by lazy { SecretCodeInput(etSecretCode) }

    /** SecretCodeFragment's names: its flags (an error shows the error line, a visible code shows the field's text), its title, buttons and link. */
    var isLoading: ObservableBoolean? = null
        /**
         * Renamed because the default setter name setLoading would clash with the setter of
         * loading.
         */
        @JvmName("setIsLoadingFlag") set(value) {
            field = value
            value?.let(::setProgressVisible)
        }

    var isButtonEnabled: ObservableBoolean? = null
        /**
         * Renamed because the default setter name setButtonEnabled would clash as well.
         */
        @JvmName("setIsButtonEnabledFlag") set(value) {
            field = value
            value?.let(::setButtonEnabled)
        }

    var isError: ObservableBoolean? = null
        set(value) {
            field = value
            // This flag shares tvErrorInfo with wrongCode, so whichever flag changed last sets the
            // text and visibility.
            value?.let { follow(it) { error -> tvErrorInfo.setText(R.string.password_matching); tvErrorInfo.isVisible = error } }
        }

    var isCodeVisible: ObservableBoolean? = null
        set(value) {
            field = value
            value?.let {
                follow(it) { visible ->
                    etSecretCode.transformationMethod = if (visible) null else PasswordTransformationMethod.getInstance()
                    // Puts the cursor back after the last character once the text is shown masked
                    // or unmasked.
                    etSecretCode.setSelection(etSecretCode.text.length)
                }
            }
        }

    val tvToolbarTitle: TextView
        get() = rootView.findViewById<TextView>(R.id.tvToolbarTitle)!!

    val btnToolbarBack: View
        get() = backButton

    val ibHideShowSecretCode: ImageView
        get() = ivShowSecretCode

    val tvForgetSecret: TextView
        get() = tvForgotCode

    val btnSecretConfirm: Button
        get() = btnSecretCode

    val secretCodeInput: EditText
        get() = etSecretCode

    fun setProgressVisible(flag: ObservableBoolean) = follow(flag) { progressSecretCode.isVisible = it }

    fun setButtonEnabled(flag: ObservableBoolean) = follow(flag) { btnSecretCode.isEnabled = it }

    private fun follow(flag: ObservableBoolean, apply: (Boolean) -> Unit) {
        // Applied immediately, so the view matches the flag before any change arrives.
        apply(flag.get())
        flag.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Posting queues the update on the UI thread, so the flag may be set from another
                // thread. The value is read when the post runs, not when the change fired.
                rootView.post { apply(flag.get()) }
            }
        })
    }

    companion object {
        @JvmStatic
        fun bind(view: View): AuthSecretCodeBinding = AuthSecretCodeBinding(view)
    }
}

/** The code word as it is typed (SecretCodeFragment3): the indicator grows with it and the button is enabled once one is typed. */
internal class NameUtils(private val fragment: SecretCodeFragment3) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val length = s?.length ?: 0
        // The width grows with the length and stops at full width. For example, 3 characters give
        // 3/6 = 0.5, while 6 or more give 1.0 and an empty field gives 0.
        fragment.binding.vIndicator.scaleX = minOf(length / 6f, 1f)
        fragment.buttonEnabled.set(length > 0)
    }
}
