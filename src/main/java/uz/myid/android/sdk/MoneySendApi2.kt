/*
 * Retrofit endpoints for money sending. BIN validation and the commission-limit lookup both take a
 * RecipientCardPan. The two pay calls both take a VerificationOTP but hit different services and
 * return different result types.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.core.model.response.BaseResponse
import uz.gallenex.retail.ui.main.fragments.p2p.model.VerificationOTP
import uz.gallenex.retail.ui.main.model.BankInfo
import uz.gallenex.retail.ui.main.model.CommissionResponse
import uz.gallenex.retail.ui.main.model.RecipientCardPan

interface MoneySendApi2 {
    @POST("services/money-send-ms/api/v1/money-send/validate-bin")
    suspend fun validateBin(@Body body: RecipientCardPan): DefaultResponse<BankInfo>

    /**
     * A leading slash resolves the path from the host root, while paths without one, such as
     * validate-bin and pay, resolve against the base URL's path.
     */
    @POST("/services/money-send-ms/api/v1/money-send/get-commission-policies-limits-by-bin")
    suspend fun getCommissionLimitsByBin(@Body request: RecipientCardPan) : DefaultResponse<CommissionResponse>

    @POST("services/money-send-ms/api/v1/money-send/pay")
    suspend fun pay(@Body requestModel: VerificationOTP): BaseResponse<MoneySendPayResponse>

    @POST("/services/mbms/api/v1/p2p-money-send/pay")
    suspend fun payP2p(@Body requestModel: VerificationOTP): BaseResponse<P2PResult>
}
