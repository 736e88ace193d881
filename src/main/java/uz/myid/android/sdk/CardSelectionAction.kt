/*
 * Two singleton card-selection actions, adding or buying a card, each returning a fixed label from
 * toString.
 */
package uz.myid.android.sdk

internal sealed interface CardSelectionAction {
    data object AddCardSelected : CardSelectionAction {
        override fun toString(): String = "ActionAddCardSelected"
    }

    data object BuyCardSelected : CardSelectionAction {
        override fun toString(): String = "ActionBuyCardSelected"
    }
}
