package uz.myid.android.sdk

import uz.gallenex.feature.domain.model.CheckReceivingMoneyRequestModel
import uz.gallenex.feature.astrasend.receiving.input.model.mapper.buildDefaultErrorModel
import uz.gallenex.feature.astrasend.receiving.input.model.mapper.toAboutTransferModel
import uz.gallenex.feature.astrasend.receiving.input.model.mapper.toErrorModel

/**
 * Shows progress, checks the transfer by control number, then opens either the transfer details or
 * an error sheet.
 */
suspend fun AbstractBottomSheetComponent.checkReceivingMoney() {
    dispatch(BottomSheetUpdate.SelectedUpdate(true))
    // The country's alphaCode is sent as numericCountryCode; without a country an empty string is
    // sent.
    val request = CheckReceivingMoneyRequestModel(
        controlNumber = state.controlNumber,
        numericCountryCode = state.countryModel?.alphaCode ?: ""
    )
    repositoryProvider.get()
        .checkReceivingMoney(request)
        .onSuccess { result ->
            dispatch(BottomSheetUpdate.SelectedUpdate(false))
            // Success data takes priority; error data is shown only when no success data exists.
            if (result.successData != null) {
                result.successData?.let {
                    dispatch(
                        BottomSheetUpdate.AboutTransferSheetUpdate(
                            it.toAboutTransferModel()
                        )
                    )
                }
            } else {
                // If both success and error data are null, no sheet is dispatched.
                result.errorData?.let {
                    dispatch(BottomSheetUpdate.ErrorSheetUpdate(it.toErrorModel()))
                }
            }
        }
        .onFailure {
            // A transport failure without a message gets a default error built from an empty
            // string.
            dispatch(
                BottomSheetUpdate.ErrorSheetUpdate(
                    buildDefaultErrorModel(
                        it.message ?: ""
                    )
                )
            )
        }
}
