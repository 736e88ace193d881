/*
 * Callback contract that receives the Card that was selected.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Card

interface CardSelectionListener6 {
    fun onCardSelected(card: Card)
}
