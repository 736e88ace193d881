package uz.myid.android.sdk

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R

/** The views of fragment_card_details, the cards tab's page 1. */
class CardDetailsBinding(val root: View) {
    val cardsRecyclerView: RecyclerView = root.findViewById(R.id.cards_recycler_view)
    val linearAddCard: View = root.findViewById(R.id.linear_add_card)
    val linearBalances: View = root.findViewById(R.id.linear_balances)
    val linearCrossConversion: View = root.findViewById(R.id.linear_cross_conversion)
    val linearTransfer: View = root.findViewById(R.id.linear_transfer)
    val anorCheckGroup: View = root.findViewById(R.id.anor_check_group)
    val linearPayment: View = root.findViewById(R.id.linear_payment)
    val linearCardSettings: View = root.findViewById(R.id.linear_card_settings)
    val linearRequisites: View = root.findViewById(R.id.linear_requisites)
    /** The chosen card's transactions. */
    val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)

    companion object {
        fun bind(view: View) = CardDetailsBinding(view)
    }
}
