package uz.gallenex.retail.ui.main.fragments.humoPay

import android.content.SharedPreferences
import com.quatalin.hce.HCEAPI
import kotlinx.coroutines.delay
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.humoPay.model.GetTokensRequest
import uz.gallenex.retail.ui.main.fragments.humoPay.model.GetTokensResponse
import uz.gallenex.retail.ui.main.fragments.humoPay.model.HumoCardListener
import uz.gallenex.retail.ui.main.fragments.humoPay.model.HumoTransactionListener
import uz.gallenex.retail.ui.main.fragments.humoPay.model.HumoWalletListener
import uz.myid.android.sdk.ApiCommonError
import uz.myid.android.sdk.ApiError
import uz.myid.android.sdk.CardSelectLiveData
import uz.myid.android.sdk.DeviceSession
import uz.myid.android.sdk.Disposable
import uz.myid.android.sdk.HumoPayRepository
import uz.myid.android.sdk.Logger3
import uz.myid.android.sdk.Success

/**
 * Only cardTokenData is private; errorMessages exposes the same object, so token lookup failures
 * are published as plain strings through it.
 */
class HumoPayViewModel(
    private val repository: HumoPayRepository,
    private val sharedPreferences: SharedPreferences,
    sessionData: DeviceSession,
    private val hce: HCEAPI,
    private val humoWalletListener: HumoWalletListener,
    private val humoCardListener: HumoCardListener,
    private val humoTransactionListener: HumoTransactionListener
) : Disposable() {

    val cardData = CardSelectLiveData<Card>()

    private val cardTokenData = CardSelectLiveData<String>()

    val errorMessages = cardTokenData

    /**
     * Returns the token on success and null on any failure, after posting the failure text to
     * errorMessages.
     */
    suspend fun getCardToken(pan: String): String? {
        val response = repository.getCardTokens(
            GetTokensRequest(panOrMaskedPan = pan))
        return when (response) {
            is Success -> {
                val data = response.data
                if (data != null && data.isSuccess()) {
                    val tokenResponse = data.get<GetTokensResponse>()
                    Logger3.composite.logVerbose("getCardToken response -> $tokenResponse")
                    val token = tokenResponse?.token
                    Logger3.composite.logVerbose("card value before-> ${cardData.data}")
                    // Copies the currently selected card with the new token, using an empty string
                    // when the response has none; if no card is selected this sets null.
                    cardData.setValue(
                        cardData.data?.copy(
                            token = token ?: "",
                            cardHolderId = tokenResponse?.cardHolderId
                        )
                    )
                    // Waits half a second after updating cardData before the card id is persisted
                    // and logged.
                    delay(500)
                    // If cardData holds null, toString stores the text "null" under this key.
                    sharedPreferences.edit().putString("humoPayCard", cardData.data?.id.toString()).apply()
                    Logger3.composite.logVerbose("card value after-> ${cardData.data}")
                    token
                } else {
                    // A success envelope without usable data still counts as a failure; a missing
                    // message is posted as an empty string.
                    cardTokenData.setValue(data?.errorMessage ?: "")
                    null
                }
            }
            is ApiError -> {
                cardTokenData.setValue(response.errorMessage)
                null
            }
            is ApiCommonError -> {
                cardTokenData.setValue(response.error)
                null
            }
        }
    }
}
