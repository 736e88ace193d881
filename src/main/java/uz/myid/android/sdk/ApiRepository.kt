/*
 * Puts each TinkoffApi call behind the PayRepository interface by passing it to
 * ResponseHandler.instance.unwrapResponse, so callers get a Result instead of the raw response.
 * Several methods first build a Requests object from their plain arguments, and no state is kept
 * between calls apart from the api reference.
 */
package uz.myid.android.sdk

import gallenex.legacy.feature.tinkoff.impl.model.request.Requests
import gallenex.legacy.feature.tinkoff.impl.model.response.Responses

class ApiRepository(val api: TinkoffApi) : PayRepository {

    override suspend fun participantList(): Result<List<Responses.Participant>> =
        ResponseHandler.instance.unwrapResponse {
            api.getParticipantList()
        }

    override suspend fun receivers(query: String) =
        ResponseHandler.instance.unwrapResponse {
            val receiverList = Requests.ReceiverList(query)
            api.getReceiverList(receiverList)
        }

    /**
     * map replaces the success value with true, so the response body is dropped, while a failure
     * Result passes through map unchanged.
     */
    override suspend fun save(tranId: String) = ResponseHandler.instance.unwrapResponse { api.createFavouritePay(tranId) }.map { true }

    override suspend fun exchange(amount: Long): Result<Responses.ExchangeRate> {
        val request = Requests.ExchangeRate(amount)
        return ResponseHandler.instance.unwrapResponse { api.getExchangeRate(request) }
    }

    override suspend fun check(check: Requests.Check): Result<Responses.Check> {
        // The whole request object is logged through its string form.
        Logger.composite.logInfo("Check Request: $check")
        return ResponseHandler.instance.unwrapResponse { api.checkTransfer(check) }
    }

    override suspend fun pay(code: String, sessionId: String): Result<Responses.Status> =
        ResponseHandler.instance.unwrapResponse(PayContinuation2(this, sessionId, code))

    override suspend fun status(tranId: String): Result<Responses.Status> {
        return ResponseHandler.instance.unwrapResponse {
            val status = Requests.Status(tranId)
            api.getTransferStatus(status)
        }
    }

    override suspend fun ofd(tranId: String): Result<Responses.OFD> {
        Logger.composite.logInfo("tranID: " + tranId)
        return ResponseHandler.instance.unwrapResponse { api.getOfdStatus(tranId) }
    }

    override suspend fun sendOTP(user: Requests.OTPSend): Result<Responses.OTPSendResponse> {
        Logger.composite.logInfo("OTP request: $user")
        return ResponseHandler.instance.unwrapResponse {
            api.sendOtp(user)
        }
    }

    override suspend fun receiverAvailable(receiverAvailable: Requests.ReceiverAvailable) = ResponseHandler.instance.unwrapResponse {
        api.checkReceiverAvailable(receiverAvailable)
    }

    override suspend fun transferHistory(page: Int, pageSize: Int): Result<List<Responses.TransferHistory>> =
        ResponseHandler.instance.unwrapResponse(TransferHistoryContinuation2(this, pageSize, page))
}
