/*
 * Events the sending screen emits: choosing a country, sending type and receiver bank through
 * bottom sheets, search text changes, error-sheet button presses and navigation. Events without
 * data are data objects. Events with data are plain classes, so two instances carrying the same
 * value are not equal.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.hermes.sending.country.model.CountryModel
import uz.gallenex.feature.hermes.sending.country.model.ErrorBottomSheetModel
import uz.gallenex.feature.hermes.sending.country.model.ReceiverBankModel
import uz.gallenex.feature.hermes.sending.country.model.SendingTypeModel

sealed interface SendingScreenAction {

    class SendingTypeSelected(val value: SendingTypeModel) : SendingScreenAction
    data object OpenCountrySelector : SendingScreenAction
    data object OpenSendingTypeSelector : SendingScreenAction
    data object ExitScreen : SendingScreenAction
    data object GoToHomeScreen : SendingScreenAction
    data object OnContinueBtnClicked : SendingScreenAction
    class SearchQueryChanged(val value: String) : SendingScreenAction

    class CountrySelected(val value: CountryModel) : SendingScreenAction
    data object OnDismissCountryBottomSheet : SendingScreenAction

    data object OnDismissReceiverBankSheet : SendingScreenAction

    data object OnDismissSendingTypeBottomSheet : SendingScreenAction
    /**
     * The sheet model may be null, and it is null when omitted.
     */
    class ErrorSheetShown(
        val errorSheet: ErrorBottomSheetModel? = null
    ): SendingScreenAction

    data object OnErrorPrimaryBtnClicked: SendingScreenAction
    data object OnErrorSecondaryBtnClicked: SendingScreenAction

    class SearchReceiverBankChanged(val value: String) : SendingScreenAction
    /**
     * Nullable, so a selection event can carry no bank.
     */
    class ReceiverBankSelected(val receiverBank: ReceiverBankModel?) : SendingScreenAction
}
