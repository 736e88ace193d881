package uz.myid.android.sdk

import android.net.Uri
import uz.myid.android.sdk.capture.model.MyIdLocale

/**
 * Turns a redirect response into a verification result by reading the "code" query parameter of
 * its Location header.
 */
internal class LocationCodeHandler(private val bank: IdentificationViewModel,private val amount: Double):Function1<SuccessResult,Unit> {
  override fun invoke(p1:SuccessResult) {
    val response=p1.response
    try {
      // A missing Location header or missing "code" parameter raises an exception here, which is
      // reported as an error below.
      val code=Uri
                .parse(response.headers["location"])
                .getQueryParameter("code")
         ?: throw IllegalStateException("code")
      bank.setLoadingState(isSuccess=true,
        mobileIdDto=HttpResponseData(VerificationResult2(code,amount),response.headers,response.status))
    }
    catch (throwable:Throwable) {
      // Any exception while parsing is reported as error 103 with this message or its localized
      // replacement.
      var msg="Code should not be empty"
      if (hasInternalErrorMessage(msg)) {
        msg=getInternalErrorMessage(msg)
      }
      // Reached when the internal lookup returns empty text; the when covers every MyIdLocale, so
      // msg is always set.
      if (msg.length==0) {
        // Fall back to a localized message when no internal text is available
        msg=when (locale) {
          MyIdLocale.Uzbek -> "Barcha kerakli parametrlar so\'rovda yuborilmadi. 71 5550123 raqam orqali bog\'laning."
          MyIdLocale.Russian -> "В запросе не переданы необходимые параметры. Обратитесь по номер 71 5550123."
          MyIdLocale.English -> "Invalid request. Call the number 71 5550123."
          MyIdLocale.Karakalpak -> "Natuwr\u0131 soraw. 71 5550123 nomerine telefon eti\u0144iz."
          MyIdLocale.Tajik -> "Дархости беэътибор. Ба ра\u049bами 71 5550123 занг занед."
        }
      }
      bank.setLoadingState(error=ApiException2(msg,103,null))
    }
  }
}
