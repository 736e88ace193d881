/*
 * Looks up each view of the cards page layout once, right after inflation, so the fragment can
 * read them as fields. requireViewById throws when an id is missing from the layout, so a layout
 * change that drops an id fails at bind time.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R

/** The views of fragment_card_details, the cards tab's page 1. */
class CardDetailsBinding(val root: View) {
    /**
     * The horizontal strip of the client's cards, separate from the transactions list below.
     */
    val cardsRecyclerView: RecyclerView = ViewCompat.requireViewById<RecyclerView>(root, R.id.cards_recycler_view)
    val linearAddCard: View = ViewCompat.requireViewById<View>(root, R.id.linear_add_card)
    val linearBalances: View = ViewCompat.requireViewById<View>(root, R.id.linear_balances)
    val linearCrossConversion: View = ViewCompat.requireViewById<View>(root, R.id.linear_cross_conversion)
    val linearTransfer: View = ViewCompat.requireViewById<View>(root, R.id.linear_transfer)
    val anorCheckGroup: View = ViewCompat.requireViewById<View>(root, R.id.anor_check_group)
    val linearPayment: View = ViewCompat.requireViewById<View>(root, R.id.linear_payment)
    val linearCardSettings: View = ViewCompat.requireViewById<View>(root, R.id.linear_card_settings)
    val linearRequisites: View = ViewCompat.requireViewById<View>(root, R.id.linear_requisites)
    /** The chosen card's transactions. */
    val recyclerView: RecyclerView = ViewCompat.requireViewById<RecyclerView>(root, R.id.recycler_view)

    companion object {
        // bind takes an already inflated view; it does not inflate anything.
        fun bind(view: View) = CardDetailsBinding(view)
    }
}
