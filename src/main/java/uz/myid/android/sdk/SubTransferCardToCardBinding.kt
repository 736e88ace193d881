/*
 * Exposes the transfer form's views, found by id in bind, and lets the screen attach seven
 * observable flags that each drive a fixed set of views. Every flag setter stores its flag and
 * hands it to follow. follow applies the current value straight away, then posts each later change
 * to the root view, so the views are updated on its message queue rather than on the thread that
 * changed the flag. The amount text view also serves the TransferAmountBinding contract through
 * its overridden property.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/**
 * Binding of sub_transfer_card_to_card (the card-to-card transfer form). The screen's flags drive
 * the views: loading shows the loader, form-enabled unlocks the inputs, error and focus mark the
 * amount field, commission-visible shows the commission line, pay-enabled the pay buttons and
 * commission-available the commission-free switch.
 */
class SubTransferCardToCardBinding private constructor(
    private val rootView: View,
    val toolbar: Toolbar,
    val cardIcon: ImageView,
    val cardNameView: TextView,
    val cardNumberView: TextView,
    val bankLogo: ImageView,
    val cardsButton: Button,
    val walletsButton: Button,
    val textTransactionLimit: TextView,
    val editTextAmount: EditText,
    val commissionInfo: ViewBinding,
    val textCommission: TextView,
    override val amountText: TextView,
    val switchStock: SwitchCompat,
    val remainingStockText: TextView,
    val payButton: Button,
    val rvBtnPay: View,
    val progressLoading: ProgressBar,
    /** The selected sender's row (item_abstract_card). */
    val itemBinding: ItemBinding2,
) : ViewBinding, TransferAmountBinding {
    override fun getRoot(): View = rootView

    var isLoading: ObservableBoolean? = null
        set(value) { field = value; follow(value) { progressLoading.isVisible = it } }

    var isFormEnabled: ObservableBoolean? = null
        set(value) {
            field = value
            // One flag switches the amount field and both picker buttons together, so they are
            // enabled or disabled as a group.
            follow(value) { listOf(editTextAmount, cardsButton, walletsButton).forEach { view -> view.isEnabled = it } }
        }

    var isError: ObservableBoolean? = null
        set(value) { field = value; follow(value) { editTextAmount.isActivated = it } }

    var isAmountFocused: ObservableBoolean? = null
        set(value) { field = value; follow(value) { editTextAmount.isSelected = it } }

    var isCommissionVisible: ObservableBoolean? = null
        set(value) { field = value; follow(value) { commissionInfo.root.isVisible = it } }

    var isPayEnabled: ObservableBoolean? = null
        set(value) { field = value; follow(value) { payButton.isEnabled = it; rvBtnPay.isEnabled = it } }

    /**
     * The default flag holding true is stored without passing through follow, so the switch and
     * remaining-stock text keep their layout visibility until a flag is assigned.
     */
    var isCommissionAvailable: ObservableBoolean? = ObservableBoolean(true)
        set(value) {
            field = value
            follow(value) { switchStock.isVisible = it; remainingStockText.isVisible = it }
        }

    private fun follow(flag: ObservableBoolean?, apply: (Boolean) -> Unit) {
        // A null flag applies nothing, leaving the views in whatever state they already had.
        if (flag == null) return
        apply(flag.get())
        flag.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The value is read when the posted task runs, not when the change fired. For
                // example, setting true then false quickly posts two tasks that each apply false.
                rootView.post { apply(flag.get()) }
            }
        })
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SubTransferCardToCardBinding {
            val root = inflater.inflate(R.layout.sub_transfer_card_to_card, parent, false)
            // With attachToParent true but a null parent, the root is returned unattached.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): SubTransferCardToCardBinding {
            // requireViewById throws IllegalArgumentException for any missing id; commissionInfo
            // is fetched first so the lambda below can return it as the root of a minimal
            // ViewBinding.
            val commissionInfo = ViewCompat.requireViewById<View>(view, R.id.commissionInfo)
            return SubTransferCardToCardBinding(
                view,
                ViewCompat.requireViewById(view, R.id.toolbar),
                ViewCompat.requireViewById(view, R.id.cardIcon),
                ViewCompat.requireViewById(view, R.id.cardNameView),
                ViewCompat.requireViewById(view, R.id.cardNumberView),
                ViewCompat.requireViewById(view, R.id.bankLogo),
                ViewCompat.requireViewById(view, R.id.cardsButton),
                ViewCompat.requireViewById(view, R.id.walletsButton),
                ViewCompat.requireViewById(view, R.id.textTransactionLimit),
                ViewCompat.requireViewById(view, R.id.editTextAmount),
                ViewBinding { commissionInfo },
                ViewCompat.requireViewById(view, R.id.textCommission),
                ViewCompat.requireViewById(view, R.id.amountText),
                ViewCompat.requireViewById(view, R.id.switchStock),
                ViewCompat.requireViewById(view, R.id.remainingStockText),
                ViewCompat.requireViewById(view, R.id.payButton),
                ViewCompat.requireViewById(view, R.id.rvBtnPay),
                ViewCompat.requireViewById(view, R.id.progressLoading),
                ItemBinding2.bind(ViewCompat.requireViewById(view, R.id.itemSender)),
            )
        }
    }
}
