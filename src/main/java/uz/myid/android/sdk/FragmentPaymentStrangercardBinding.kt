package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/**
 * Binding of fragment_payment_strangercard: the continue button follows the flag given to
 * [setFormValid], the loader the one given to [setLoading].
 */
class FragmentPaymentStrangercardBinding private constructor(
    private val rootView: View,
    val layoutContent: View,
    val editTextCardNumber: EditText,
    val editTextCardExpiry: EditText,
    val buttonContinue: Button,
    val progressLoading: ProgressBar,
) : ViewBinding {
    override fun getRoot(): View = rootView

    fun setFormValid(flag: ObservableBoolean) = follow(flag) { buttonContinue.isEnabled = it }

    fun setLoading(flag: ObservableBoolean) = follow(flag) { progressLoading.isVisible = it }

    private fun follow(flag: ObservableBoolean, apply: (Boolean) -> Unit) {
        apply(flag.get())
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                rootView.post { apply(flag.get()) }
            }
        }
        flag.addOnPropertyChangedCallback(callback)
        // The screen's flags outlive its view: the callback goes with the view and comes back with it.
        rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                flag.addOnPropertyChangedCallback(callback)
                apply(flag.get())
            }

            override fun onViewDetachedFromWindow(v: View) = flag.removeOnPropertyChangedCallback(callback)
        })
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPaymentStrangercardBinding {
            val root = inflater.inflate(R.layout.fragment_payment_strangercard, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): FragmentPaymentStrangercardBinding = FragmentPaymentStrangercardBinding(
            view,
            ViewCompat.requireViewById(view, R.id.layoutContent),
            ViewCompat.requireViewById(view, R.id.editTextCardNumber),
            ViewCompat.requireViewById(view, R.id.editTextCardExpiry),
            ViewCompat.requireViewById(view, R.id.buttonContinue),
            ViewCompat.requireViewById(view, R.id.progressLoading),
        )
    }
}
