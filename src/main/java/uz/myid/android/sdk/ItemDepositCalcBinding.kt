/*
 * Binds one calculated deposit row's date and interest views and shades the row through
 * isAlternate. It is not a ViewBinding; its root is exposed as a public property instead.
 */
package uz.myid.android.sdk

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ObservableBoolean
import uz.anormobile.retail.R

/** Binding of item_deposit_calc, one calculated deposit row; alternate rows are shaded. */
class ItemDepositCalcBinding private constructor(val root: View) {
    val dateView: TextView = root.findViewById<TextView>(R.id.dateView)!!
    val interestView: TextView = root.findViewById<TextView>(R.id.interestView)!!

    /**
     * The flag is read once, when assigned: true shades the row, while false or null clears the
     * background. Later changes inside the same ObservableBoolean are not observed, so the setter
     * must run again to repaint.
     */
    var isAlternate: ObservableBoolean? = null
        set(value) {
            field = value
            root.setBackgroundColor(if (value?.get() == true) Color.rgb(0xEE, 0xF2, 0xF7) else Color.TRANSPARENT)
        }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemDepositCalcBinding =
            ItemDepositCalcBinding(inflater.inflate(R.layout.item_deposit_calc, parent, false)).also {
                // The ?. call means attaching is skipped without error when parent is null.
                if (attachToParent) parent?.addView(it.root)
            }
    }
}
