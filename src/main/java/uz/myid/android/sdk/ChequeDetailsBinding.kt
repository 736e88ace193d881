/*
 * Binds the cheque_details layout. bind looks up every view by id once, so a missing id throws
 * there. Each of the five setters goes through bindFlag under its own name. The map holds at most
 * one flag and callback per name, so setting a new flag for a variable detaches the previous one.
 * Every setter applies the flag's current value at once and again on each later change. The other
 * flags are unaffected.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import uz.anormobile.retail.R

/**
 * The views of the payment cheque (layout cheque_details) and its five variables: [setCanPay]
 * enables the pay button, [setInProgress] shows the loading overlay, [setAmountLocked] locks the
 * amount field, [setAmountInRange] and [setBalanceEnough] hide their error lines while they hold true.
 */
class ChequeDetailsBinding private constructor(
    val root: View,
    val textTitle: TextView,
    val imageLogo: ImageView,
    val textRecipientName: TextView,
    val dictatedAmountBackground: View,
    val dictatedAmountTitle: TextView,
    val dictatedAmountDivider: View,
    val dictatedAmountIcon: ImageView,
    val dictatedAmountLabel: TextView,
    val dictatedAmountValue: TextView,
    val accountsContainer: LinearLayout,
    val accountSelector: Button,
    val fieldsContainer: LinearLayout,
    val textAmountRange: TextView,
    val editTextAmount: EditText,
    val textAmountError: TextView,
    val textBalanceError: TextView,
    val buttonNext: Button,
    val buttonPay: Button,
    val loadingOverlay: FrameLayout,
) {
    /** Each variable's flag and the callback that applies it to its views. */
    private val bound = HashMap<String, Pair<ObservableBoolean, Observable.OnPropertyChangedCallback>>()

    /**
     * Detaches any flag already bound under name, then registers the new one and applies its
     * value. For example, setCanPay with a true flag enables the pay button, and a later change to
     * false disables it.
     */
    private fun bindFlag(name: String, flag: ObservableBoolean?, apply: (Boolean) -> Unit) {
        // Removing the entry before adding a new one keeps the map's limit of one flag per name.
        // Without it, an old flag could still flip the same view.
        bound.remove(name)?.let { (old, callback) -> old.removeOnPropertyChangedCallback(callback) }
        // Null only unbinds. The views keep the last state applied to them, so after
        // setCanPay(null) the button stays as it was.
        if (flag == null) return
        // Reads the captured flag instead of the sender, and reacts to any propertyId.
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) = apply(flag.get())
        }
        flag.addOnPropertyChangedCallback(callback)
        // Stored so the next call under this name can remove exactly this callback.
        bound[name] = flag to callback
        // Applied now because the callback runs only on later changes.
        apply(flag.get())
    }

    fun setCanPay(canPay: ObservableBoolean?) = bindFlag("canPay", canPay) { buttonPay.isEnabled = it }

    /**
     * Inverted: true hides the balance error line and false shows it.
     */
    fun setBalanceEnough(balanceEnough: ObservableBoolean?) =
        bindFlag("balanceEnough", balanceEnough) { textBalanceError.visibility = if (it) View.GONE else View.VISIBLE }

    fun setAmountInRange(amountInRange: ObservableBoolean?) =
        bindFlag("amountInRange", amountInRange) { textAmountError.visibility = if (it) View.GONE else View.VISIBLE }

    /**
     * Inverted: a true flag disables the amount field so the user cannot edit it.
     */
    fun setAmountLocked(amountLocked: ObservableBoolean?) = bindFlag("amountLocked", amountLocked) { editTextAmount.isEnabled = !it }

    /**
     * True shows the loading overlay and false removes it from the layout with GONE.
     */
    fun setInProgress(inProgress: ObservableBoolean?) =
        bindFlag("inProgress", inProgress) { loadingOverlay.visibility = if (it) View.VISIBLE else View.GONE }

    companion object {
        /**
         * Inflates cheque_details against the optional parent for layout params, then binds it.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ChequeDetailsBinding =
            bind(inflater.inflate(R.layout.cheque_details, parent, attach))

        /**
         * The inflated view itself becomes root. The other arguments follow the constructor's
         * order.
         */
        fun bind(view: View): ChequeDetailsBinding = ChequeDetailsBinding(
            view,
            view.requireViewById(R.id.textTitle),
            view.requireViewById(R.id.imageLogo),
            view.requireViewById(R.id.textRecipientName),
            view.requireViewById(R.id.dictatedAmountBackground),
            view.requireViewById(R.id.dictatedAmountTitle),
            view.requireViewById(R.id.dictatedAmountDivider),
            view.requireViewById(R.id.dictatedAmountIcon),
            view.requireViewById(R.id.dictatedAmountLabel),
            view.requireViewById(R.id.dictatedAmountValue),
            view.requireViewById(R.id.accountsContainer),
            view.requireViewById(R.id.accountSelector),
            view.requireViewById(R.id.fieldsContainer),
            view.requireViewById(R.id.textAmountRange),
            view.requireViewById(R.id.editTextAmount),
            view.requireViewById(R.id.textAmountError),
            view.requireViewById(R.id.textBalanceError),
            view.requireViewById(R.id.buttonNext),
            view.requireViewById(R.id.buttonPay),
            view.requireViewById(R.id.loadingOverlay),
        )
    }
}
