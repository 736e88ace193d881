/*
 * Wraps the card payment screen's views, found by bind with requireViewById, and redraws the pay
 * button from three observable flags that the screen hands in. Each flag's setter moves the change
 * callback from the old flag to the new one and redraws at once. Later changes to a flag post a
 * redraw to the view. The callback stays on the flags only while the root is in a window: an
 * attach listener adds it to every set flag and a detach listener removes it, so flags stop
 * reaching a detached view.
 */
package uz.gallenex.retail.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/**
 * Binding of payment_selfcard. Its variables drive the pay button: it is enabled while [canPay] and
 * [isButtonEnabled] are both set, and its loader shows while [isLoading] is set.
 */
class PaymentSelfcardBinding private constructor(
    private val rootView: View,
    val btnBack: ImageView,
    val llSelectCard: LinearLayout,
    val ivCardType: ImageView,
    val tvCardTitle: TextView,
    val tvBalance: TextView,
    val tvPan: TextView,
    val amountContainer: LinearLayout,
    val tvAmount: TextView,
    val tvTotalAmount: TextView,
    val btnPay: FrameLayout,
    val tvTextPay: TextView,
    val progressPay: ProgressBar,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /**
     * Starts null. Assigning a flag redraws at once, even before the view is attached.
     */
    var canPay: ObservableBoolean? = null
        set(value) { field?.removeOnPropertyChangedCallback(callback); field = value; observe(value) }
    var isLoading: ObservableBoolean? = null
        set(value) { field?.removeOnPropertyChangedCallback(callback); field = value; observe(value) }
    var isButtonEnabled: ObservableBoolean? = null
        set(value) { field?.removeOnPropertyChangedCallback(callback); field = value; observe(value) }

    /**
     * Posting makes the redraw run on the view's thread and read all three flags as they stand
     * then, even when a flag changed on another thread.
     */
    private val callback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            rootView.post { render() }
        }
    }

    init {
        rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Flags set while the view was detached were only rendered, not watched, so
                // watching starts here.
                listOf(canPay, isLoading, isButtonEnabled).forEach { observe(it) }
            }

            override fun onViewDetachedFromWindow(v: View) {
                listOf(canPay, isLoading, isButtonEnabled).forEach { it?.removeOnPropertyChangedCallback(callback) }
            }
        })
    }

    private fun observe(flag: ObservableBoolean?) {
        // Outside a window only the redraw happens, and the attach listener adds the callback
        // later.
        if (rootView.isAttachedToWindow) flag?.addOnPropertyChangedCallback(callback)
        render()
    }

    private fun render() {
        // A missing flag counts as set. For example, a null canPay with isButtonEnabled false
        // gives false, and both null gives true.
        val enabled = canPay?.get() != false && isButtonEnabled?.get() != false
        btnPay.isEnabled = enabled
        btnPay.alpha = if (enabled) 1f else 0.5f
        // The loader shows only when isLoading is non-null and true.
        progressPay.isVisible = isLoading?.get() == true
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PaymentSelfcardBinding {
            val root = inflater.inflate(R.layout.payment_selfcard, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): PaymentSelfcardBinding = PaymentSelfcardBinding(
            view,
            ViewCompat.requireViewById(view, R.id.btnBack),
            ViewCompat.requireViewById(view, R.id.llSelectCard),
            ViewCompat.requireViewById(view, R.id.ivCardType),
            ViewCompat.requireViewById(view, R.id.tvCardTitle),
            ViewCompat.requireViewById(view, R.id.tvBalance),
            ViewCompat.requireViewById(view, R.id.tvPan),
            ViewCompat.requireViewById(view, R.id.amountContainer),
            ViewCompat.requireViewById(view, R.id.tvAmount),
            ViewCompat.requireViewById(view, R.id.tvTotalAmount),
            ViewCompat.requireViewById(view, R.id.btnPay),
            ViewCompat.requireViewById(view, R.id.tvTextPay),
            ViewCompat.requireViewById(view, R.id.progressPay),
        )
    }
}
