/*
 * Wraps an already inflated view and looks up its four views once, when the binding is built; each
 * lookup is asserted with !!, so binding a view without one of these ids fails at once with a
 * NullPointerException instead of later on use.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of auth_fingerprint (FingerprintAuthFragment, FingerprintAuthDialogFragment): the views they look up. */
class AuthFingerprintBinding private constructor(private val rootView: View) : ViewBinding {
    val buttonBiometric: ImageView = rootView.findViewById(R.id.buttonBiometric)!!
    val textAuthWithAnotherMethod: TextView = rootView.findViewById(R.id.textAuthWithAnotherMethod)!!
    val primaryButton: Button = rootView.findViewById(R.id.primaryButton)!!
    val secondaryButton: Button = rootView.findViewById(R.id.secondaryButton)!!

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Lets Java callers write AuthFingerprintBinding.bind(view) without going through the
         * companion.
         */
        @JvmStatic
        fun bind(view: View): AuthFingerprintBinding = AuthFingerprintBinding(view)
    }
}
