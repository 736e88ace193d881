package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.main.fragments.cards.model.Card

/** Binding of dialog_card_select (CardSelectDialogFragment): the Humo and Uzcard sections. */
class DialogCardSelectBinding(
    private val rootView: LinearLayout,
    @JvmField val textViewHumoCards: TextView,
    @JvmField val recyclerViewHumoCards: RecyclerView,
    @JvmField val textViewUzCards: TextView,
    @JvmField val recyclerViewUzCards: RecyclerView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogCardSelectBinding {
            val view = inflater.inflate(R.layout.dialog_card_select, parent, attachToParent) as LinearLayout
            return DialogCardSelectBinding(
                view,
                ViewCompat.requireViewById(view, R.id.text_view_humo_cards),
                ViewCompat.requireViewById(view, R.id.recycler_view_humo_cards),
                ViewCompat.requireViewById(view, R.id.text_view_uz_cards),
                ViewCompat.requireViewById(view, R.id.recycler_view_uz_cards),
            )
        }
    }
}

/** The card picker sheet was opened (analytics: the flow and the screen it came from). */
class CardSelectOpenedEvent(flow: String, screenFrom: String) :
    AnalyticsEvent2(4, "microloan_choose_card_selector_open", "Microloan") {
    override val params: (MessageSink) -> Unit = {
        it.setNamedValue(flow, "flow")
        it.setNamedValue(screenFrom, "screen_from")
    }
}

/** The card picker sheet is shown (analytics: the flow and the screen it came from). */
class CardSelectShownEvent(flow: String, screenFrom: String) :
    AnalyticsEvent2(4, "microloan_choose_card_selector_show", "Microloan") {
    override val params: (MessageSink) -> Unit = {
        it.setNamedValue(flow, "flow")
        it.setNamedValue(screenFrom, "screen_from")
    }
}

/** A tap on an Uzcard card picks it as one on a Humo card does. */
fun UzCardSelectionListener(fragment: CardSelectDialogFragment, flow: String): CardActionsHost.CardActionsListener =
    CardSelectionListener7(fragment, flow)

/**
 * Fills the picker's two lists from the main screen's cards: Humo cards in one, Uzcard cards in
 * the other; a section with no card is hidden.
 */
class CardsUpdater(
    private val humoAdapter: CardActionsHost,
    private val uzAdapter: CardActionsHost,
    private val dialog: CardSelectDialogFragment,
) : Observer<List<Card>> {
    override fun onChanged(value: List<Card>) {
        val humo = value.filter { it.cardBrand == "HUMO" }
        val uz = value.filter { it.cardBrand == "UZCARD" }
        humoAdapter.submitList(humo)
        uzAdapter.submitList(uz)
        with(dialog.binding) {
            textViewHumoCards.isVisible = humo.isNotEmpty()
            recyclerViewHumoCards.isVisible = humo.isNotEmpty()
            textViewUzCards.isVisible = uz.isNotEmpty()
            recyclerViewUzCards.isVisible = uz.isNotEmpty()
        }
    }
}
