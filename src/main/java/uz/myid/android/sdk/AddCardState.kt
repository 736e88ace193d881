/*
 * Sealed set of states for adding a card: two request outcomes as singleton objects, and four
 * input states that each carry one entered string.
 */
package uz.myid.android.sdk

sealed interface AddCardState {
    public data object AddCardRequestFailed : AddCardState

    public data object AddCardRequestLoading : AddCardState

    public class DateInput(
        date: String
    ) : AddCardState {
        val date: String = date
    }

    public class NumberInput(
        number: String
    ) : AddCardState {
        val number: String = number
    }

    public class NameInput(
        name: String
    ) : AddCardState {
        val name: String = name
    }

    public class CardHolderNameInput(
        name: String
    ) : AddCardState {
        /**
         * Exposed as cardHolderName even though the constructor parameter is called name.
         */
        val cardHolderName: String = name
    }
}
