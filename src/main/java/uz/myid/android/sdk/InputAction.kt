/*
 * Defines every action the input screen can dispatch. These cover typed or changed text and an
 * idle flag. They cover clicks on the choice item, country selector, agreement link, marketing
 * toggle, error buttons and continue. They also cover navigation to confirmation, home or exit,
 * and updates to the error and about-transfer sheet models.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.astrasend.receiving.input.model.AboutTransferBottomSheetModel
import uz.gallenex.feature.astrasend.receiving.input.model.CountryModel
import uz.gallenex.feature.astrasend.receiving.input.model.error.ErrorBottomSheetModel

sealed interface InputAction {
    /**
     * TextValueInput and TextValueChanged are plain classes, so two instances with the same text
     * are not equal, unlike the data classes here.
     */
    class TextValueInput(
        val value: String,
    ) : InputAction

    class IdleState(val enabled: Boolean = false) : InputAction

    data object OnChoiceItemClicked : InputAction

    data object OnCountrySelectorClicked : InputAction

    data object ExitScreen : InputAction

    data object OnAgreementLinkClicked : InputAction

    data object OnMarketingToggleChange : InputAction

    data object OnCountryListBottomSheetDismiss : InputAction

    data object OnErrorPrimaryBtnClicked : InputAction

    data object OnErrorSecondaryBtnClicked : InputAction

    data object OpenConfirmationScreen : InputAction

    data object GoToHomeScreen : InputAction

    data class UpdateErrorSheetModel(val model: ErrorBottomSheetModel? = null) : InputAction

    data class UpdateAboutTransferSheetModel(val model: AboutTransferBottomSheetModel? = null) :
        InputAction

    class TextValueChanged(val value: String) : InputAction

    class CountrySelected(val model: CountryModel) : InputAction

    data object OnContinueBtnClicked : InputAction
}
