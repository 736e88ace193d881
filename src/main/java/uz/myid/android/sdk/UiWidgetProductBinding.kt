/*
 * Wraps an already inflated product widget view and looks up its seven child views once, at
 * construction. The private constructor leaves bind as the only way to build one, and
 * requireViewById throws if any of the ids is missing from the given view.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R
import uz.gallenex.uikit.view.balance.Balance
import uz.gallenex.uikit.view.informer.informerbadge.InformerBadge

/** The views of ui_widget_product (ProductView): the product's icon, title, description, balance and badges. */
class UiWidgetProductBinding private constructor(private val rootView: View) : ViewBinding {
    val productIcon: ImageView = ViewCompat.requireViewById(rootView, R.id.productIcon)
    val productTitle: TextView = ViewCompat.requireViewById(rootView, R.id.productTitle)
    val productDescription: TextView = ViewCompat.requireViewById(rootView, R.id.productDescription)
    val actionIcon: ImageView = ViewCompat.requireViewById(rootView, R.id.actionIcon)
    val informerBadge: InformerBadge = ViewCompat.requireViewById(rootView, R.id.informerBadge)
    val balance: Balance = ViewCompat.requireViewById(rootView, R.id.balance)
    /**
     * informerSmall is kept as a plain View, so callers get only View-level access to it, such as
     * visibility.
     */
    val informerSmall: View = ViewCompat.requireViewById(rootView, R.id.informerSmall)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): UiWidgetProductBinding = UiWidgetProductBinding(view)
    }
}
