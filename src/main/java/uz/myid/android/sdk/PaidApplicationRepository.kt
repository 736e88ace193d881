/*
 * Sends cheque-creation and cheque-payment requests through ChequeApi2 and wraps each outcome in
 * an AsyncResult, with both methods following the same steps. A successful HTTP status yields
 * ApiSuccess2 or Empty, and a failed status goes to errorHandler.toFailure. A thrown RestException
 * becomes a success holding ErrorResponseMapper's mapped body, while any other exception becomes a
 * failure built from errorHandler.context.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.payapplication.model.ChequeResponse
import uz.gallenex.retail.ui.main.fragments.payapplication.model.PayCheque
import uz.gallenex.retail.ui.main.fragments.payapplication.model.RequestCreateCheque
import uz.gallenex.retail.ui.main.fragments.payapplication.model.RequestPayCheque
import okhttp3.Headers

class PaidApplicationRepository(
    val paidApplicationInterface: ChequeApi2,
    errorHandler: ErrorResponseMapper
) : BaseRepository(errorHandler) {

   suspend fun createCheque(cheque : RequestCreateCheque ) : AsyncResult<DefaultResponse<ChequeResponse>>{
        return try {
           val m = paidApplicationInterface.checkCheque(cheque )

           if (m.rawResponse.isSuccessful ) {
               val body = m.body
               val headers = m.rawResponse.headers
               val resultResponse =
                   if (body != null && m.rawResponse.code != 204)
                       ApiSuccess2(body, headers)
                   else
                       Empty()

               return resultResponse
           }
           errorHandler.toFailure(m)
       }
        catch (e: Exception){
           return if (e is RestException) {
               val x = ErrorResponseMapper.errorResponse(e)

               // The cast is unchecked because of generic erasure, so the mapped error body
               // reaches callers as a success result carrying no headers.
               ApiSuccess2(x as DefaultResponse<ChequeResponse>, headers = Headers.headersOf())

           } else {
               AsyncResult.fromException(errorHandler.context, e)

           }
       }

   }
    suspend fun payApplicationBill(cheque : RequestPayCheque ) : AsyncResult<DefaultResponse<PayCheque>>{
        return try {
            val m = paidApplicationInterface.payCheque(cheque )

            if (m.rawResponse.isSuccessful ) {
                val body = m.body
                val headers = m.rawResponse.headers
                val resultResponse =
                    if (body != null && m.rawResponse.code != 204)
                        ApiSuccess2(body, headers)
                    else
                        Empty()

                return resultResponse
            }
            errorHandler.toFailure(m)
        }
        catch (e: Exception){
            return if (e is RestException) {
                val x = ErrorResponseMapper.errorResponse(e)

                // As in createCheque, callers must inspect the returned DefaultResponse to tell a
                // server error from a paid cheque.
                ApiSuccess2(x as DefaultResponse<PayCheque>, headers = Headers.headersOf())

            } else {
                AsyncResult.fromException(errorHandler.context, e)

            }
        }
    }


}

