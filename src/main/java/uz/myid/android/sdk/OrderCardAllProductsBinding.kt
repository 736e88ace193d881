/*
 * Resolves every view of the inflated order_card_all_products layout once, in its constructor, and
 * exposes them as fields. Each card flag is a delegate that moves one shared change callback from
 * the old ObservableBoolean to the new one and redraws the rows, so later changes to any bound
 * flag redraw them too. inflate and bind are the ways to build it, and both need the layout's
 * ScrollView root.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/**
 * Binding of order_card_all_products, the list of cards to order. Its variables work as data
 * binding would: each visibility flag shows or hides its product rows, and bank is the bank's name.
 */
class OrderCardAllProductsBinding private constructor(private val rootView: ScrollView) : ViewBinding {
    /**
     * Every lookup ends in !!, so a layout lacking any of these ids fails here with a
     * NullPointerException rather than later.
     */
    val imgBank: ImageView = rootView.findViewById<ImageView>(R.id.imgBank)!!
    val txtBank: TextView = rootView.findViewById<TextView>(R.id.txtBank)!!
    val spinnerWallet: Spinner = rootView.findViewById<Spinner>(R.id.spinnerWallet)!!
    val spinnerPaySource: Spinner = rootView.findViewById<Spinner>(R.id.spinnerPaySource)!!
    val gpoBar: TextView = rootView.findViewById<TextView>(R.id.gpoBar)!!
    val constraintMasterCardPhysical: ConstraintLayout = rootView.findViewById<ConstraintLayout>(R.id.constraintMasterCardPhysical)!!
    val constraintMasterCardVirtual: ConstraintLayout = rootView.findViewById<ConstraintLayout>(R.id.constraintMasterCardVirtual)!!
    val masterCardSumConstraint: ConstraintLayout = rootView.findViewById<ConstraintLayout>(R.id.masterCardSumConstraint)!!
    val constraintElectronCard: ConstraintLayout = rootView.findViewById<ConstraintLayout>(R.id.constraintElectronCard)!!
    val constraintTriaCard: ConstraintLayout = rootView.findViewById<ConstraintLayout>(R.id.constraintTriaCard)!!
    val constraintTriaCardVirtual: ConstraintLayout = rootView.findViewById<ConstraintLayout>(R.id.constraintTriaCardVirtual)!!
    val constraintMasterCard: ConstraintLayout = rootView.findViewById<ConstraintLayout>(R.id.constraintMasterCard)!!
    val constraintUzCard: ConstraintLayout = rootView.findViewById<ConstraintLayout>(R.id.constraintUzCard)!!
    val constraintUzCardJunior: ConstraintLayout = rootView.findViewById<ConstraintLayout>(R.id.constraintUzCardJunior)!!
    val constraintVisaClassic: ConstraintLayout = rootView.findViewById<ConstraintLayout>(R.id.constraintVisaClassic)!!
    val constraintVisaInfinity: ConstraintLayout = rootView.findViewById<ConstraintLayout>(R.id.constraintVisaInfinity)!!
    val constraintRassrockiCard: ConstraintLayout = rootView.findViewById<ConstraintLayout>(R.id.constraintRassrockiCard)!!
    val constraintHaveAllCards: LinearLayout = rootView.findViewById<LinearLayout>(R.id.constraintHaveAllCards)!!
    val txtApprovedBancomat: TextView = rootView.findViewById<TextView>(R.id.txtApprovedBancomat)!!
    /**
     * The button ids are searched inside the included row, not the whole tree.
     */
    val button = Buttons(rootView.findViewById<LinearLayout>(R.id.button)!!)

    /** The included row of buttons under the "all cards ordered" text. */
    class Buttons(val root: LinearLayout) {
        val iconTransfer: ImageView = root.findViewById<ImageView>(R.id.iconTransfer)!!
        val btnNext: Button = root.findViewById<Button>(R.id.btnNext)!!
    }

    var bank: String? = null
        set(value) {
            field = value
            // A null bank leaves the name text empty.
            txtBank.text = value
        }

    /**
     * One callback serves all flags, so a change in any of them re-applies every row, not only its
     * own.
     */
    private val refresh = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = refreshRows()
    }

    private fun flag() = object : kotlin.properties.ReadWriteProperty<Any?, ObservableBoolean?> {
        var value: ObservableBoolean? = null
        override fun getValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>) = value
        override fun setValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>, value: ObservableBoolean?) {
            // Detaching first keeps a replaced ObservableBoolean from still redrawing rows; the
            // immediate refreshRows applies the new value without waiting for a change.
            this.value?.removeOnPropertyChangedCallback(refresh)
            this.value = value
            value?.addOnPropertyChangedCallback(refresh)
            refreshRows()
        }
    }

    /** Rows offered only to clients of the bank: the installment card. */
    var client: ObservableBoolean? by flag()
    var virtual: ObservableBoolean? by flag()
    var physical: ObservableBoolean? by flag()
    /**
     * uzCard and tria each drive two rows: the regular and junior UzCard rows, and the two Tria
     * rows.
     */
    var uzCard: ObservableBoolean? by flag()
    var visa: ObservableBoolean? by flag()
    var tria: ObservableBoolean? by flag()
    var electron: ObservableBoolean? by flag()
    var masterCard: ObservableBoolean? by flag()

    /**
     * Only these ten rows follow flags; masterCardSumConstraint, constraintVisaInfinity,
     * constraintHaveAllCards and the texts stay as the caller sets them. For example, with uzCard
     * bound to false and the rest unbound, both UzCard rows go GONE and every other row keeps its
     * layout visibility.
     */
    private fun refreshRows() {
        show(constraintRassrockiCard, client)
        show(constraintMasterCardVirtual, virtual)
        show(constraintMasterCardPhysical, physical)
        show(constraintUzCard, uzCard)
        show(constraintUzCardJunior, uzCard)
        show(constraintVisaClassic, visa)
        show(constraintTriaCard, tria)
        show(constraintTriaCardVirtual, tria)
        show(constraintElectronCard, electron)
        show(constraintMasterCard, masterCard)
    }

    // A flag that is not bound yet leaves its row as the layout has it.
    private fun show(row: View, flag: ObservableBoolean?) {
        // GONE, not INVISIBLE, so a hidden card row takes no space in the list.
        if (flag != null) row.visibility = if (flag.get()) View.VISIBLE else View.GONE
    }

    override fun getRoot(): ScrollView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): OrderCardAllProductsBinding {
            // Inflating unattached and adding by hand keeps the inflated ScrollView as the root,
            // since attaching in inflate would return the parent instead.
            val root = inflater.inflate(R.layout.order_card_all_products, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): OrderCardAllProductsBinding = OrderCardAllProductsBinding(view as ScrollView)
    }
}
