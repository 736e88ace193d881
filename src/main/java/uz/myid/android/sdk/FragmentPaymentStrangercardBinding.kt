/*
 * Binds the stranger card payment layout and lets observable flags drive two of its views. Callers
 * obtain it through inflate or bind, since the constructor is private; bind fetches each view by
 * id and passes them to the constructor in declaration order. setFormValid and setLoading each
 * pass the flag, the root view and a lambda to follow, and the lambda writes the boolean it
 * receives onto its view.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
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

    fun setFormValid(flag: ObservableBoolean) = follow(flag, rootView) { buttonContinue.isEnabled = it }

    /**
     * isVisible maps true to VISIBLE and false to GONE, so a hidden loader takes no space in the
     * layout.
     */
    fun setLoading(flag: ObservableBoolean) = follow(flag, rootView) { progressLoading.isVisible = it }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPaymentStrangercardBinding {
            val root = inflater.inflate(R.layout.fragment_payment_strangercard, parent, false)
            // With a null parent nothing is attached, even when attachToParent is true; the
            // returned binding still holds the inflated root.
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
