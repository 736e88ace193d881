/*
 * Declares the card and wallet HTTP endpoints as a Retrofit service. Each suspend method maps to
 * one GET or POST path and sends its @Body argument as the request payload. It returns the
 * Retrofit Response, so a non-2xx reply reaches the caller as a status code and error body rather
 * than as an exception, while network failures still throw. Most replies wrap a typed data payload
 * in DefaultResponse; deleteCard and closeMasterCard do not. Paths that start with "/" resolve
 * from the host root, and the others resolve against the base URL's path.
 */
package uz.myid.android.sdk

import retrofit2.Response
import uz.myid.android.sdk.Body
import retrofit2.http.GET
import retrofit2.http.POST
import uz.gallenex.retail.ui.main.fragments.cards.model.AddCardRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.BlockCardRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.CardRequisite
import uz.gallenex.retail.ui.main.fragments.cards.model.ChangeCardPinRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.ChangeMasterPinRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.ChangeUzCardPinRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.ChangeUzCardPinResponse
import uz.gallenex.retail.ui.main.fragments.cards.model.CheckCardOTP
import uz.gallenex.retail.ui.main.fragments.cards.model.CloseCard
import uz.gallenex.retail.ui.main.fragments.cards.model.CloseCardRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.DeleteCardRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.OTPCardResponse
import uz.gallenex.retail.ui.main.fragments.cards.model.TokenRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.UnblockCardRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.UpdateCardRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.UpdateWalletRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.VerifySalaryCardResponse
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet
import uz.gallenex.retail.ui.main.model.SetOkkoRequest

interface CardApi2 {

    /**
     * The reply carries an OTPCardResponse; addSalaryCard takes the same AddCardRequest and
     * returns the same payload type.
     */
    @POST("/services/mbms/api/card-manager/new/card")
    suspend fun addCard(@Body request: AddCardRequest): Response<DefaultResponse<OTPCardResponse?>>

    /**
     * CheckCardOTP is also the body of verifySalaryCardActivation, so both one-time-code checks
     * send the same shape.
     */
    @POST("/services/mbms/api/card-manager/new/otp/verify")
    suspend fun verifyCardOtp(@Body request: CheckCardOTP): Response<DefaultResponse<Any?>>

    /**
     * Response<Unit> means no body is read, so success is known only from the status code.
     */
    @POST("services/mbms/api/card-manager/delete")
    suspend fun deleteCard(@Body request: DeleteCardRequest): Response<Unit>

    /**
     * Takes the same TokenRequest as resetAnorVisaPin and getCardRequisite.
     */
    @POST("/services/mbms/api/card-manager/reset/pin/mastercard")
    suspend fun resetMastercardPin(@Body request: TokenRequest): Response<DefaultResponse<Any?>>

    @POST("/services/salary-card/api/activation/verify")
    suspend fun verifySalaryCardActivation(@Body request: CheckCardOTP): Response<DefaultResponse<VerifySalaryCardResponse?>>

    @POST("services/mbms/api/card-manager/unblock")
    suspend fun unblockCard(@Body request: UnblockCardRequest): Response<DefaultResponse<Any?>>

    @POST("services/mbms/api/card-securities/get")
    suspend fun getCardRequisite(@Body request: TokenRequest): Response<DefaultResponse<CardRequisite>>

    @POST("services/mbms/api/card-manager/block")
    suspend fun blockCard(@Body request: BlockCardRequest): Response<DefaultResponse<Any?>>

    @POST("services/dynamicformms/api/form-agents/close-card")
    suspend fun closeCard(@Body request: CloseCardRequest): Response<DefaultResponse<Any?>>

    /**
     * The payload is a mutable ArrayList, as it is for the card lists returned by syncCards and
     * getCards.
     */
    @GET("services/card-balance-ms/api/v1/accounts")
    suspend fun getWallets(): Response<DefaultResponse<ArrayList<Wallet>>>

    /** Asks for a new wallet (an account) in the request's "currency"; data["success"] is "true" once accepted. */
    @POST("services/card-balance-ms/api/v1/accounts/open")
    suspend fun createWallet(@Body request: Map<String, String>): Response<DefaultResponse<Map<String, String>?>>


    @POST("services/mbms/api/card-manager/uzcard/pin/change")
    suspend fun changeUzCardPin(@Body request: ChangeUzCardPinRequest): Response<DefaultResponse<ChangeUzCardPinResponse?>>

    /**
     * Returns a raw map rather than DefaultResponse, so callers read fields by key; its path also
     * lacks the services prefix most others use.
     */
    @POST("/api/form-agents/close-master-card")
    suspend fun closeMasterCard(@Body closeCard: CloseCard): Response<Map<String?, Any?>?>

    @POST("/services/salary-card/api/activation/add")
    suspend fun addSalaryCard(@Body request: AddCardRequest): Response<DefaultResponse<OTPCardResponse?>>

    /**
     * Returns the same Card list type as getCards.
     */
    @GET("services/card-balance-ms/api/v1/sync-cards")
    suspend fun syncCards(): Response<DefaultResponse<ArrayList<Card>>>

    @POST("services/mbms/api/card-manager/assign-pin")
    suspend fun assignCardPin(@Body request: ChangeCardPinRequest): Response<DefaultResponse<Any?>>

    @POST("services/mbms/api/card-manager/update")
    suspend fun updateCard(@Body request: UpdateCardRequest): Response<DefaultResponse<Any?>>

    /**
     * Both generate-pin methods take ChangeMasterPinRequest and differ only in path.
     */
    @POST("services/mbms/api/card-manager/generate/pin/anor-visa")
    suspend fun generateAnorVisaPin(@Body request: ChangeMasterPinRequest): Response<DefaultResponse<Any?>>

    @POST("services/mbms/api/card-manager/generate/pin/mastercard")
    suspend fun generateMastercardPin(@Body request: ChangeMasterPinRequest): Response<DefaultResponse<Any?>>

    @POST("services/mbms/api/account-manager/update")
    suspend fun updateWallet(@Body request: UpdateWalletRequest): Response<DefaultResponse<Any?>>

    @GET("services/card-balance-ms/api/v1/cards")
    suspend fun getCards(): Response<DefaultResponse<ArrayList<Card>>>

    @POST("/services/mbms/api/card-manager/reset/pin/anor-visa")
    suspend fun resetAnorVisaPin(@Body request: TokenRequest): Response<DefaultResponse<Any?>>

    /**
     * Shares its request and reply types with changeUzCardPin; only the path differs.
     */
    @POST("services/mbms/api/card-manager/uzcard/pin/set")
    suspend fun setUzCardPin(@Body request: ChangeUzCardPinRequest): Response<DefaultResponse<ChangeUzCardPinResponse?>>

    /** Ties a card to a wallet account for Okko, or unties it (action "0" ties). The path is not known from the sources. */
    @POST("services/mbms/api/card-manager/okko")
    suspend fun setOkko(@Body request: SetOkkoRequest): Response<DefaultResponse<Any?>>
}
