/*
 * Builds the next sending-form state from the current state and one message. Each branch copies
 * the state and changes only the fields that message touches, so calls can arrive in any order
 * except where a branch reads another field. ControlNumberChanged reads the mask that
 * SendingTypeChanged sets.
 */
package uz.myid.android.sdk

class SendingFormReducer : Reducer<HermesSendingCountryState, SendingFormMessage> {

    /**
     * Choosing the same country or sending type again keeps the control number and its validity,
     * with null becoming empty and true. A different choice clears the number and marks it valid.
     * A sending type without its own input mask falls back to the four-groups-of-four mask.
     */
    override fun reduce(
        state: HermesSendingCountryState,
        message: SendingFormMessage
    ): HermesSendingCountryState {
        // ControlNumberChanged cuts the input to the current mask's maximum length. While the raw
        // input is shorter than that length it counts as valid; otherwise the earlier validity
        // stays. For example, if the mask allows 19 and 12 characters arrive, validity becomes
        // true. FullNameChanged stores the name upper-cased, and Reset clears the number and name,
        // marks the card valid and stops requesting.
        return when (message) {
            is SendingFormMessage.CountryChanged -> state.copy(
                country = message.country,
                controlNumber = if (state.country == message.country) state.controlNumber.orEmpty() else "",
                isValidCardNumber = if (state.country == message.country) state.isValidCardNumber ?: true else true
            )
            is SendingFormMessage.CountryListLoaded -> state.copy(
                countryList = message.countryList
            )
            is SendingFormMessage.SendingTypeChanged -> state.copy(
                sendingTypeModel = message.sendingType,
                controlNumber = if (state.sendingTypeModel == message.sendingType) state.controlNumber.orEmpty() else "",
                controlNumberMask = message.sendingType.payTypeInputMask ?: "#### #### #### ####",
                isValidCardNumber = if (state.sendingTypeModel == message.sendingType) state.isValidCardNumber ?: true else true
            )
            is SendingFormMessage.CountryListBottomSheet -> state.copy(
                countryListBottomSheetModel = message.model
            )
            is SendingFormMessage.SendingTypeListLoaded -> state.copy(
                sendingTypeListBottomSheetModel = message.model
            )
            is SendingFormMessage.ReceiverBankListLoaded -> state.copy(
                receiverBankListBottomSheetModel = message.model
            )
            is SendingFormMessage.ReceiverBankLoaded -> state.copy(
                receiverBankModel = message.receiverBank
            )
            is SendingFormMessage.TransactionInitLoaded -> state.copy(
                transactionInitResponseModel = message.response
            )
            is SendingFormMessage.ControlNumberChanged -> state.copy(
                controlNumber = CardMasker.truncate(
                    InputMasks.maxLength(state.controlNumberMask),
                    message.controlNumber
                ),
                isValidCardNumber = if (message.controlNumber.length < InputMasks.maxLength(state.controlNumberMask)) true else state.isValidCardNumber  // Check card number validity

            )
            is SendingFormMessage.FullNameChanged -> state.copy(
                fullName = message.fullName.uppercase()
            )
            is SendingFormMessage.RequestingChanged -> state.copy(
                isRequesting = message.isRequesting
            )
            is SendingFormMessage.ValidCardChanged -> state.copy(
                isValidCardNumber = message.isValid
            )
            is SendingFormMessage.Reset -> state.copy(
                controlNumber = "",
                fullName = "",
                isValidCardNumber = true,
                isRequesting = false
            )
        }
    }
}
