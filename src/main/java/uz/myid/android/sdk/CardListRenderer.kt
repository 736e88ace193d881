/*
 * Keeps the card list from the latest page state and compares it with the previous list on each
 * render.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.AbstractTransport

class CardListRenderer: ModelObserver {
  var cards: List<AbstractTransport>? = null

  override fun render(model: Any) {
    val newCards = (model as TransportListState).list

    val oldCards = cards
    cards = newCards

    when {
      oldCards == null -> {
      }

      newCards == oldCards -> {
      }
    }

  }
}
