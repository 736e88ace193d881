/*
 * Handles a successful response by reading the oauth2_id query parameter from its location header.
 * It stores that value on the view model as authId, then launches a report request task in the
 * view model's scope, passing the captured bitmaps, identifiers and request type. If any of these
 * steps throws, the view model is finished with error code 103. The message for that error comes
 * from a configured override, or otherwise from built-in text for the session locale.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import uz.myid.android.sdk.capture.model.MyIdLocale

class OAuthRedirectHandler(
    val controller: IdentificationViewModel,
    val context: Context,
    val faceBitmap: Bitmap,
    val documentBitmap: Bitmap,
    val sessionKey: String,
    val passportNumber: String,
    val phoneNumber: String,
    val requestType: Int
) : Function1<SuccessResult, Unit> {
    override fun invoke(response: SuccessResult) {
        val headers = response.rawResponse.headers
        try {
            val queryParameter = Uri.parse(headers.get("location")).getQueryParameter("oauth2_id")
            // A missing parameter leaves authId as an empty string rather than throwing.
            controller.authId = queryParameter ?: ""
            // authId is assigned before this launch, so it is already set when the task is
            // created.
            CoroutineLaunchers.launch(
                ViewModelScopes.scopeOf(controller),
                null,
                null,
                ReportRequestTask(
                    requestType,
                    context,
                    faceBitmap,
                    documentBitmap,
                    passportNumber,
                    phoneNumber,
                    sessionKey,
                    null,
                    controller
                ),
                3
            )
        } catch (e: Throwable) {
            // This stays empty unless an override exists, which makes the locale fallback below
            // run.
            var message = ""
            if (MessageOverrides.contains("Auth ID should not be empty")) {
                message = MessageStore.get("Auth ID should not be empty")
            }
            // Built-in text for the current locale when no override is configured
            if (message.length == 0) {
                // For example, MyIdLocale.English yields the English sentence.
                message = when (SessionSettings.locale) {
                    MyIdLocale.Uzbek -> "Barcha kerakli parametrlar so'rovda yuborilmadi. 71 5550100 raqam orqali bog'laning."
                    MyIdLocale.Karakalpak -> "Natuwr\u0131 soraw. 71 5550100 nomerine telefon eti\u0144iz."
                    MyIdLocale.Tajik -> "\u0414\u0430\u0440\u0445\u043e\u0441\u0442\u0438 \u0431\u0435\u044d\u044a\u0442\u0438\u0431\u043e\u0440. \u0411\u0430 \u0440\u0430\u049b\u0430\u043c\u0438 71 5550100 \u0437\u0430\u043d\u0433 \u0437\u0430\u043d\u0435\u0434."
                    MyIdLocale.English -> "Invalid request. Call the number 71 5550100."
                    MyIdLocale.Russian -> "\u0412 \u0437\u0430\u043f\u0440\u043e\u0441\u0435 \u043d\u0435 \u043f\u0435\u0440\u0435\u0434\u0430\u043d\u044b \u043d\u0435\u043e\u0431\u0445\u043e\u0434\u0438\u043c\u044b\u0435 \u043f\u0430\u0440\u0430\u043c\u0435\u0442\u0440\u044b. \u041e\u0431\u0440\u0430\u0442\u0438\u0442\u0435\u0441\u044c \u043f\u043e \u043d\u043e\u043c\u0435\u0440 71 5550100."
                }
            }
            // The error carries the chosen message, code 103 and a null third argument.
            controller.finish(error = ErrorInfo(message, 103, null))
        }
    }
}
