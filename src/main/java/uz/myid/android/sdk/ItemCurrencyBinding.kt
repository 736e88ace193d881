/*
 * Binds a currency rates row: flag, code, buy and sell rates, and the linearCB block with its icon
 * and rate. inflate builds item_currency, and bind collects every child with requireViewById, so
 * construction either yields a complete binding or throws. The constructor is public, so callers
 * may also build one from views they already hold.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** The views of one currency rates row (layout item_currency). */
class ItemCurrencyBinding(
    private val rootView: LinearLayout,
    val imageViewCurFlag: ImageView,
    val textViewCurCode: TextView,
    val textViewBuyRate: TextView,
    val textViewSellRate: TextView,
    val linearCB: LinearLayout,
    val imageViewCurRate: ImageView,
    val textViewCurRate: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemCurrencyBinding {
            val view = inflater.inflate(R.layout.item_currency, parent, false)
            // With a null parent the ?. call skips attaching even when attachToParent is true, and
            // the row is returned detached.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * The root must be a LinearLayout, and any missing id makes requireViewById throw
         * IllegalArgumentException.
         */
        fun bind(view: View): ItemCurrencyBinding = ItemCurrencyBinding(
            view as LinearLayout,
            ViewCompat.requireViewById<ImageView>(view, R.id.imageViewCurFlag),
            ViewCompat.requireViewById<TextView>(view, R.id.textViewCurCode),
            ViewCompat.requireViewById<TextView>(view, R.id.textViewBuyRate),
            ViewCompat.requireViewById<TextView>(view, R.id.textViewSellRate),
            ViewCompat.requireViewById<LinearLayout>(view, R.id.linearCB),
            ViewCompat.requireViewById<ImageView>(view, R.id.imageViewCurRate),
            ViewCompat.requireViewById<TextView>(view, R.id.textViewCurRate),
        )
    }
}
