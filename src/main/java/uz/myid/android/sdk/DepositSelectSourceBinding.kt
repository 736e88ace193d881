package uz.myid.android.sdk

import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import uz.anormobile.retail.R

/**
 * Binding of deposit_select_source, where the deposit's source and amount are chosen. Continue
 * works while [setCanContinue]'s flag is set and nothing loads; an amount out of range or above the
 * balance shows in red.
 */
class DepositSelectSourceBinding private constructor(val root: View) {
    val snackbarContainer: View = root.findViewById<View>(R.id.snackbarContainer)!!
    val imageViewMenu: View = root.findViewById<View>(R.id.imageViewMenu)!!
    val textViewTitle: TextView = root.findViewById<TextView>(R.id.textViewTitle)!!
    val constraintSelectedCard: View = root.findViewById<View>(R.id.constraintSelectedCard)!!
    val cardBackground: View = root.findViewById<View>(R.id.cardBackground)!!
    val editTextAmount: EditText = root.findViewById<EditText>(R.id.editTextAmount)!!
    val imageViewMagnet: View = root.findViewById<View>(R.id.imageViewMagnet)!!
    val rvBtnContinue: View = root.findViewById<View>(R.id.rvBtnContinue)!!

    private val flags = HashMap<String, ObservableBoolean>()
    private val refresh = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = apply()
    }

    private fun set(name: String, flag: ObservableBoolean?) {
        flags.remove(name)?.removeOnPropertyChangedCallback(refresh)
        if (flag != null) {
            flags[name] = flag
            flag.addOnPropertyChangedCallback(refresh)
        }
        apply()
    }

    private fun flag(name: String) = flags[name]?.get() == true

    fun setAmountAffordable(flag: ObservableBoolean?) = set("amountAffordable", flag)
    fun setCanContinue(flag: ObservableBoolean?) = set("canContinue", flag)
    fun setAmountValid(flag: ObservableBoolean?) = set("amountValid", flag)
    fun setPinRequired(flag: ObservableBoolean?) = set("pinRequired", flag)
    fun setRangeValid(flag: ObservableBoolean?) = set("rangeValid", flag)
    fun setLoading(flag: ObservableBoolean?) = set("loading", flag)

    private fun apply() {
        val loading = flag("loading")
        rvBtnContinue.isEnabled = flag("canContinue") && !loading
        editTextAmount.isEnabled = !loading
        val wrong = flag("amountValid") && !(flag("rangeValid") && flag("amountAffordable"))
        editTextAmount.setTextColor(if (wrong) Color.rgb(0xC6, 0x28, 0x28) else Color.BLACK)
    }

    companion object {
        @JvmStatic
        fun bind(view: View): DepositSelectSourceBinding = DepositSelectSourceBinding(view)
    }
}

/** A click that is taken once until the next one is allowed (the deposit screens' name for it). */
fun View.onSafeClick(action: (View) -> Unit) = setOnSafeClickListener(action)

/** The same safe click on a view that shows its pressed state. */
fun View.onSafeClickWithEffect(action: (View) -> Unit) = setOnSafeClickListener(action)

/** The digits of a formatted amount ("1 250 000" → "1250000"); "0" when there are none. */
fun cutNumber(text: String): String = text.filter { it.isDigit() }.ifEmpty { "0" }
