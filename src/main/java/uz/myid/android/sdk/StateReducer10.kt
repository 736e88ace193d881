/*
 * Reduces card form messages into a new StateHolder9. Each message kind maps to one
 * StateHolder9.copy call. That call passes the current state, the message's own value in its slot,
 * null or false in every other slot, and an integer specific to the branch. How those nulls and
 * that integer pick the fields to change is decided inside copy. A message kind with no branch
 * here throws SdkRuntimeException.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.CardFormEvent as CardFormMessage

class StateReducer10 : Reducer<StateHolder9, CardFormMessage> {
    override fun reduce(state: StateHolder9, message: CardFormMessage): StateHolder9 {
        val current = state as StateHolder9
        val msg = message as CardFormMessage
        val result: StateHolder9
        // The loading branch is the only one that passes a message value in the last boolean slot.
        // The add-button branch uses the slot before it, and every other branch passes false in
        // both slots.
        if (msg is CardFormMessage.OnUpdateLoading) {
            result = StateHolder9.copy(
                current,
                null,
                null,
                null,
                null,
                null,
                false,
                msg.isLoading,
                511
            )
        } else if (msg is CardFormMessage.OnUpdateCardNumber) {
            // The two card number branches differ in which slot they fill and in the integer
            // passed. The number goes in the first slot with 1020, and the error goes in the
            // second slot with 1021.
            result = StateHolder9.copy(
                current,
                msg.cardNumber,
                null,
                null,
                null,
                null,
                false,
                false,
                1020
            )
        } else if (msg is CardFormMessage.OnUpdateCardNumberError) {
            result = StateHolder9.copy(
                current,
                null,
                msg.error,
                null,
                null,
                null,
                false,
                false,
                1021
            )
        } else if (msg is CardFormMessage.OnUpdateCardType) {
            result = StateHolder9.copy(
                current,
                null,
                null,
                msg.cardType,
                null,
                null,
                false,
                false,
                1019
            )
        } else if (msg is CardFormMessage.OnUpdateCardExpire) {
            result = StateHolder9.copy(
                current,
                null,
                null,
                null,
                msg.cardExpire,
                null,
                false,
                false,
                999
            )
        } else if (msg is CardFormMessage.OnUpdateCardExpireError) {
            result = StateHolder9.copy(
                current,
                null,
                null,
                null,
                null,
                msg.error,
                false,
                false,
                1007
            )
        } else {
            // The add-button message is checked last, so any other CardFormEvent subtype without a
            // branch throws instead of returning the old state.
            if (msg !is CardFormMessage.OnUpdateAddButtonEnabled) {
                throw SdkRuntimeException(0)
            }

            result = StateHolder9.copy(
                current,
                null,
                null,
                null,
                null,
                null,
                msg.isEnabled,
                false,
                767
            )
        }

        return result
    }
}
