/*
 * Holds the views of a medium wallet row, resolved from root as the properties initialise. inflate
 * builds item_wallet_medium and passes the result straight to the constructor. The class
 * implements no binding interface, so callers reach the view through root.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import uz.anormobile.retail.R

/** The views of item_wallet_medium, a wallet row of the cards tab. */
class ItemWalletMediumBinding(val root: View) {
    /**
     * Each ViewCompat.requireViewById throws IllegalArgumentException for a missing id, so
     * construction stops at the first absent view, in declaration order.
     */
    val frameWalletMedium: FrameLayout = ViewCompat.requireViewById(root, R.id.frame_wallet_medium)
    val cardBackground: View = ViewCompat.requireViewById(root, R.id.card_background)
    val amountText: TextView = ViewCompat.requireViewById(root, R.id.amount_text)
    val currencyIcon: ImageView = ViewCompat.requireViewById(root, R.id.currency_icon)
    val currencyText: TextView = ViewCompat.requireViewById(root, R.id.currency_text)
    val moreButton: View = ViewCompat.requireViewById(root, R.id.more_button)
    val nameText: TextView = ViewCompat.requireViewById(root, R.id.name_text)
    val numberText: TextView = ViewCompat.requireViewById(root, R.id.number_text)

    companion object {
        // Unlike the Java bindings, this leaves attaching to LayoutInflater.inflate itself through
        // attachToParent.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemWalletMediumBinding(inflater.inflate(R.layout.item_wallet_medium, parent, attachToParent))
    }
}
