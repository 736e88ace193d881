/*
 * Loads transfer types for the chosen country and maps each one to a receipt method. Loading state
 * is reported through dispatched phone book states.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.upt.domain.model.TransferTypeResponseModel
import uz.gallenex.feature.upt.sending.country.model.CountryModel
import uz.gallenex.feature.upt.sending.country.model.mapper.buildServerErrorModel
import uz.gallenex.feature.upt.sending.country.model.mapper.toReceiptMethodModel

internal suspend fun UptSendingCountryExecutor.fetchTransferList(
    model: CountryModel
) {
    dispatch(PhoneBookState.LoadingChanged(true))
    // Loading is switched off only after a successful response. A failure shows an error model
    // built from the exception message.
    transactionApiProvider.get().getTransferTypes(model.id)
        .onSuccess { response ->
            dispatch(PhoneBookState.ReceiptMethodsLoaded(response.map(TransferTypeResponseModel::toReceiptMethodModel)))
            dispatch(PhoneBookState.LoadingChanged(false))
        }.onFailure { error ->
            showErrorModel(error.message.buildServerErrorModel())
        }
}
