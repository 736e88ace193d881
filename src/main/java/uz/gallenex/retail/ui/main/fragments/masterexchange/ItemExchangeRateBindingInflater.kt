/*
 * Inflates the USD/UZS rate row and binds its text views after checking that each required child
 * exists. The view is always inflated unattached and is added to the parent only when asked.
 * Required ids are checked one after another, and the first one that cannot be found aborts the
 * binding with an exception naming its resource.
 */
package uz.gallenex.retail.ui.main.fragments.masterexchange

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import uz.anormobile.retail.R
import uz.myid.android.sdk.ItemExchangeRateUsdUzsBinding
import uz.myid.android.sdk.ViewFinder as ViewBindings

object ItemExchangeRateBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> ItemExchangeRateUsdUzsBinding {

    override fun invoke(p0: LayoutInflater, p1: ViewGroup?, p2: Boolean): ItemExchangeRateUsdUzsBinding {
        val view = p0.inflate(R.layout.item_exchange_rate_usd_uzs, p1, false)
        // Attaching needs a non-null parent, so a null parent with p2 set to true fails here.
        if (p2) {
            p1!!.addView(view)
        }
        // Holds the id of the first required child that is not found
        var missingId = R.id.exchange_from_text
        // These three views only have to exist; the binding keeps just the root and three text
        // views.
        if (ViewBindings.findChildViewById(R.id.exchange_from_text, view) as AppCompatTextView? != null) {
            missingId = R.id.image_buy_state
            if (ViewBindings.findChildViewById(R.id.image_buy_state, view) as AppCompatImageView? != null) {
                missingId = R.id.image_sell_state
                if (ViewBindings.findChildViewById(R.id.image_sell_state, view) as AppCompatImageView? != null) {
                    // The layout's root must be a LinearLayoutCompat, or this cast throws.
                    val root = view as LinearLayoutCompat
                    val textViewBuy = ViewBindings.findChildViewById(R.id.text_view_buy, view) as AppCompatTextView?
                    if (textViewBuy != null) {
                        val textViewBuyLimit =
                            ViewBindings.findChildViewById(R.id.text_view_buy_limit, view) as AppCompatTextView?
                        if (textViewBuyLimit != null) {
                            val textViewSell =
                                ViewBindings.findChildViewById(R.id.text_view_sell, view) as AppCompatTextView?
                            if (textViewSell != null) {
                                return ItemExchangeRateUsdUzsBinding(root, textViewBuy, textViewBuyLimit, textViewSell)
                            }
                            missingId = R.id.text_view_sell
                        } else {
                            missingId = R.id.text_view_buy_limit
                        }
                    } else {
                        missingId = R.id.text_view_buy
                    }
                }
            }
        }
        // For example, a layout without text_view_sell ends here, with that id's full resource
        // name in the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
