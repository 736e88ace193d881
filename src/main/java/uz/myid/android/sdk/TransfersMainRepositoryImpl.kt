/*
 * Sends transfer requests through TransfersApi and reshapes the replies into the app's result
 * types, keeping failures inside Result. pay serializes its PayRequest to JSON and hands that text
 * to toTransferResult. resendOtp takes a JSON string in that same PayRequest format, decodes it
 * and sends it again under a new agentTranId. calc converts both parties to accounts before the
 * call and copies the reply field by field.
 */
package uz.myid.android.sdk

import com.google.gson.JsonObject
import kotlinx.serialization.json.Json

class TransfersMainRepositoryImpl(private val restApi: TransfersApi) : TransferRepository2 {

    override suspend fun checkOperationDay(): Result<Boolean> {
        // A missing value and a false value both give false, so only an explicit true means the
        // operation day is open.
        return restApi.checkOperationDay().map { it.value == true }
    }

    override suspend fun resendOtp(
        paymentRequestJson: String,
        agentTranId: String
    ): Result<ScreenEvent11> {
        return try {
            // Malformed JSON, or JSON that is not a PayRequest, throws here and is returned as a
            // failure by the catch below.
            val jsonData = Json.decodeFromString(PayRequest.serializer(), paymentRequestJson)
            val request = PayRequest(
                agentTranId = agentTranId,
                from = jsonData.from,
                to = jsonData.to,
                amount = jsonData.amount,
                currency = jsonData.currency,
            )
            // The original JSON, not the rebuilt request, is passed on to the result.
            restApi.pay(request).map { it.toTransferResult(paymentRequestJson) }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun verifyOtp(
        agentTranId : String,
        otp : String
    ) : Result<VerifyOtpResponse> {
        return restApi.verifyOtp(
            JsonObject(
                agentTranId = agentTranId,
                code = otp
            )
        ).map { it.toVerifyOtpResult() }
    }

    override suspend fun pay(
        agentTranId: String,
        from: TransferParty,
        to: TransferParty,
        amount: Double
    ): Result<ScreenEvent11> {
        return try {
            val request = PayRequest(
                agentTranId = agentTranId,
                from = from,
                to = to,
                amount = amount
            )
            // Encoded before sending, so the result carries the request text in the form resendOtp
            // decodes.
            val requestBody = Json.encodeToString(PayRequest.serializer(), request)
            restApi.pay(request).map { it.toTransferResult(requestBody) }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun calc(
        agentTranId: String,
        from: CalFromData,
        to: CalFromData,
        amount: Double
    ): Result<CalcResponse> {
        val fromAccount = toTransferAccount(from)
        val toAccount = toTransferAccount(to)
        val request = CalcRequest(
            agentTranId = agentTranId,
            from = fromAccount,
            to = toAccount,
            amount = amount
        )
        return restApi.calc(request).map { data ->
            CalcResponse(
                amount = data.amount,
                agentTranId = data.agentTranId,
                authorized = data.authorized,
                sender = data.sender?.let {
                    CalcSender(
                        currency = it.currency,
                        commission = it.commission,
                        commissionAmount = it.commissionAmount
                    )
                },
                recipient = data.recipient?.let {
                    CalcSender(
                        currency = it.currency,
                        commission = it.commission,
                        commissionAmount = it.commissionAmount
                    )
                },
                success = data.success,
                rate = data.rate,
                commissionFreeAmount = data.commissionFreeAmount,
                limitMaxAmount = data.limitMaxAmount,
                message = data.message
            )
        }
    }
}
