/*
 * Reducer for the send-receiving input screen that turns each BottomSheetUpdate into a copy of the
 * state with only one or two fields changed. Go by the field each branch writes, not by the
 * message name: SelectedUpdate sets isRequesting and EnabledUpdate sets isLoading.
 */
package uz.myid.android.sdk

internal class ScreenStateReducer2 : Reducer<AstraSendReceivingInputState, BottomSheetUpdate> {
    override fun reduce(state: AstraSendReceivingInputState, msg: BottomSheetUpdate): AstraSendReceivingInputState =
        when (msg) {
            is BottomSheetUpdate.CountryListUpdate -> state.copy(countryList = msg.list)
            is BottomSheetUpdate.SelectedUpdate -> state.copy(isRequesting = msg.selected)
            is BottomSheetUpdate.EnabledUpdate -> state.copy(isLoading = msg.enabled)
            is BottomSheetUpdate.HintUpdate -> {
                // The query changes only while a country list sheet model exists. When the model
                // is null it stays null, so the typed query is dropped.
                state.copy(
                    countryListBottomSheetModel =
                    state.countryListBottomSheetModel?.copy(query = msg.value)
                )
            }
            // Selecting a country also closes the country list sheet
            is BottomSheetUpdate.CountrySelected -> state.copy(countryModel = msg.model, countryListBottomSheetModel = null)
            is BottomSheetUpdate.CountryListSheetUpdate -> state.copy(countryListBottomSheetModel = msg.model)
            is BottomSheetUpdate.UpdateChoiceItemToggle -> {
                // This flips the current value instead of reading one from the message, so the
                // same message delivered twice returns the toggle to where it started.
                state.copy(agreementToggle = !state.agreementToggle)
            }
            is BottomSheetUpdate.UpdateAboutTransferSheetModel -> {
                state.copy(aboutTransferBottomSheetModel = msg.model)
            }
            is BottomSheetUpdate.UpdateErrorSheetModel -> {
                state.copy(errorBottomSheetModel = msg.model)
            }
            is BottomSheetUpdate.MessageUpdate -> {
                // Only the first 10 characters are kept. For example, "123456789012" is stored as
                // "1234567890", and shorter input is stored unchanged.
                state.copy(controlNumber = msg.value.take(10))
            }
            is BottomSheetUpdate.TextUpdate -> {
                state.copy(agreementLink = msg.text)
            }
            is BottomSheetUpdate.OnMarketingToggleChange -> {
                state.copy(marketingToggle = !state.marketingToggle)
            }
        }
}
