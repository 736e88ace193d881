/*
 * Handles a successful access-token reply for an identification job. A SKIP_AUTH status restarts
 * identification without a token. A null or empty token becomes an ApiException2, set as the view
 * model's loading error. Otherwise the token is prefixed with Bearer and passed, with the
 * comparison value, to StartWithTokenLambda through FE.B.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.capture.model.MyIdLocale
import uz.myid.android.sdk.data.response.AccessTokenResponse
import uz.myid.android.sdk.data.response.JobResponse

class TokenResultHandler(
    private val viewModel: IdentificationViewModel,
    private val response: JobResponse
) : (SuccessResult<AccessTokenResponse>) -> Unit {
    override fun invoke(result: SuccessResult<AccessTokenResponse>) {
        val responseData = result.state.result
        val tokenString = (responseData as AccessTokenResponse?)?.accessToken
        
        // Checked before the token, so SKIP_AUTH proceeds even when the response has no token.
        if (result.state.status == HttpStatusCodes.SKIP_AUTH) {
            IdentificationViewModel.startIdentification(viewModel, response, false)
        } else {
            if (tokenString == null || tokenString.length == 0) {
                val resultNoteObj = (responseData as AccessTokenResponse?)?.resultNote
                val resultCodeObj = (responseData as AccessTokenResponse?)?.resultCode
                // Both branches yield resultNote, or an empty string when the note is null or
                // empty.
                val errorMessage = if (resultNoteObj.isNullOrEmpty()) {
                    resultNoteObj.orEmpty()
                } else {
                    resultNoteObj
                }
                // When FA4.C returns true for the message, MyIdMessages supplies the text from the
                // raw note instead.
                val finalMessage = if (FA4.C(errorMessage)) {
                    MyIdMessages.getInternalErrorMessage(resultNoteObj)
                } else {
                    errorMessage
                }.ifEmpty {
                    when (MyIdSettings.locale) {
                        MyIdLocale.English -> "Invalid request. Call the number 00 0000000."
                        MyIdLocale.Russian -> "В запросе не переданы необходимые параметры. Обратитесь по номер 00 0000000."
                        MyIdLocale.Uzbek -> "Barcha kerakli parametrlar so'rovda yuborilmadi. 00 0000000 raqam orqali bog'laning."
                        MyIdLocale.Karakalpak -> "Natuwrı soraw. 00 0000000 nomerine telefon etińiz."
                        MyIdLocale.Tajik -> "Дархости беэътибор. Ба рақами 00 0000000 занг занед."
                    }
                }
                // The code defaults to 103 when no resultCode is present. For example, a null note
                // and a null code give code 103 with the locale's fallback text.
                val apiException = ApiException2(finalMessage, resultCodeObj ?: 103, null)
                viewModel.setLoadingState(error = apiException)
            } else {
                // For example, the token abc becomes "Bearer abc". A missing comparison defaults
                // to 0.0.
                val bearerToken = "Bearer " + tokenString
                val comparison = (responseData as AccessTokenResponse?)?.comparison ?: 0.0
                FE.B(
                    r60.w(viewModel),
                    null,
                    null,
                    StartWithTokenLambda(viewModel, bearerToken, comparison, null),
                    3
                )
            }
        }
    }
}
