/*
 * Fetches the agreement reference id. A result is dispatched as a query and, when non-null,
 * published as an AgreementLinkResolved label; a failure shows a default error.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.upt.sending.country.model.mapper.buildDefaultErrorModel

suspend fun TransferCountryExecutor.fetchAgreementLink() {
    dispatch(PhoneBookState.LoadingChanged(true))
    agreementLinkProvider.get().getReferenceId()
        .onSuccess { link ->
            dispatch(PhoneBookState.Query(link))
            // A null link is still dispatched as the query, but no label is published.
            link?.let { publish(UptSendingCountryLabel.AgreementLinkResolved(it)) }
        }
        .onFailure { throwable ->
            showError(buildDefaultErrorModel(throwable.message))
        }
}
