package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.AddCardRequest

/**
 * Adds cards and exposes the resulting events and state.
 */
interface AddCardFeature {

    fun events(): Flow<AddCardEvent>

    /**
     * Accepts the card number; results arrive through events and state.
     */
    fun submitPan(pan: String)

    /**
     * Adds card to user.
     *
     * @param request contains information about card.
     */
    fun addCard(request: AddCardRequest, cardNumber: String, cardName: String)

    val state: Flow<AddCardState>
}
