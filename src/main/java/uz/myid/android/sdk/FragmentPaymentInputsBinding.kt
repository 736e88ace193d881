/*
 * Groups the views of the payment inputs screen under typed fields; unlike the inflate-and-bind
 * bindings, it does no lookup of its own, so whoever calls the constructor supplies every view
 * already found. @JvmField exposes each view to Java callers as a plain public field rather than a
 * getter.
 */
package uz.myid.android.sdk

import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import uz.gallenex.legacy.image.AppImageView

/**
 * Binding of fragment_payment_inputs, the payment inputs screen; PaymentInputsFragment looks the views up.
 */
class FragmentPaymentInputsBinding(
    private val rootView: ConstraintLayout,
    @JvmField val btnContinue: MaterialButton,
    @JvmField val containerPayAmount: LinearLayoutCompat,
    @JvmField val etPayAmount: AppCompatEditText,
    @JvmField val icRecipient: AppImageView,
    @JvmField val loading: ProgressBar,
    @JvmField val rvFields: RecyclerView,
    @JvmField val toolbar: MaterialToolbar,
    @JvmField val tvRecipientName: AppCompatTextView,
) : ViewBinding {
    /**
     * The root is returned with its ConstraintLayout type rather than as a plain View.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
