/*
 * Sends the offer acceptance through the view model's credits repository and passes the outcome to
 * the view model's outputs, split by whether the request is hidden. Hidden requests go to
 * hiddenOfferAccepted or hiddenOfferError. Visible requests report true or false through
 * offerAcceptResult, with messages sent through errorMessage.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.credit.CreditsViewModel
import uz.gallenex.retail.ui.credit.model.AcceptOfferRequest

suspend fun acceptOfferCoroutine(
    viewModel: CreditsViewModel,
    requestBody: AcceptOfferRequest,
    isHiddenRequest: Boolean
) {
    when (val response = viewModel.creditsRepository.acceptOffer(requestBody)) {
        is Success -> {
            val body = response.data
            if (body?.success == true) {
                if (isHiddenRequest) {
                    viewModel.hiddenOfferAccepted.l(Unit)
                } else {
                    viewModel.offerAcceptResult.l(true)
                }
            } else {
                // When success isn't true, each language's text falls back to the whole body's
                // toString() if details or that entry is missing. A null body gives an empty
                // message.
                val message = if (body != null) {
                    val uz = body.details?.uz ?: body.toString()
                    val ru = body.details?.ru ?: body.toString()
                    val en = body.details?.en ?: body.toString()
                    // Text for the app language, Russian otherwise
                    when (LocaleSettings.appLang) {
                        "uz" -> uz
                        "en" -> en
                        else -> ru
                    }
                } else {
                    ""
                }
                if (isHiddenRequest) {
                    viewModel.hiddenOfferError.l(message)
                } else {
                    viewModel.offerAcceptResult.l(false)
                    viewModel.errorMessage.l(message)
                }
            }
        }

        is ApiError -> {

            // A hidden request skips offerAcceptResult, but the API message still goes to
            // errorMessage either way.
            if (isHiddenRequest.not())
                viewModel.offerAcceptResult.l(false)

            viewModel.errorMessage.l(response.message)
        }

        is ApiCommonError -> {
            if (isHiddenRequest.not())
                viewModel.offerAcceptResult.l(false)

            when {
                // The code "unKnownHost" goes to the connection error handler, not to
                // errorMessage.
                response.code == "unKnownHost" ->
                    viewModel.connectionErrorHandler().handle()

                else ->
                    viewModel.errorMessage.l(response.errorMessage)
            }
        }

        else -> {
            // Other response types only report false for a visible request and send no message.
            if (isHiddenRequest.not())
                viewModel.offerAcceptResult.l(false)
        }
    }
}
