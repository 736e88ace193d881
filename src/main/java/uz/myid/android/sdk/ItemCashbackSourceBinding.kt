/*
 * Binds the cashback wallet row's icon, name, balance and arrow by looking each one up while the
 * binding is constructed. Only bind creates it and there is no inflate step, so the caller
 * supplies an already inflated view.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** The views of item_cashback_source: the cashback wallet row (icon, name, balance, chooser arrow). */
class ItemCashbackSourceBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * requireViewById throws IllegalArgumentException when an id is missing, so a mismatched
     * layout fails at bind time rather than on first use.
     */
    val image: ImageView = ViewCompat.requireViewById(rootView, R.id.image)
    val title: TextView = ViewCompat.requireViewById(rootView, R.id.title)
    val amount: TextView = ViewCompat.requireViewById(rootView, R.id.amount)
    val imageArrow: ImageView = ViewCompat.requireViewById(rootView, R.id.imageArrow)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ItemCashbackSourceBinding = ItemCashbackSourceBinding(view)
    }
}
