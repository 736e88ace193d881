package uz.gallenex.retail.ui.main.fragments.humoPay

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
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
import uz.myid.android.sdk.HumoPayRepository
import uz.myid.android.sdk.Logger3
import uz.myid.android.sdk.Success

/**
 * Only cardTokenData is private; errorMessages exposes the same object, so token lookup failures
 * are published as plain strings through it.
 */
class HumoPayViewModel(
    private val repository: HumoPayRepository,
    val sharedPreferences: SharedPreferences,
    sessionData: DeviceSession,
    val hce: HCEAPI,
    val humoWalletListener: HumoWalletListener,
    val humoCardListener: HumoCardListener,
    val humoTransactionListener: HumoTransactionListener
) : ViewModel() {

    val cardData = CardSelectLiveData<Card>()

    private val cardTokenData = CardSelectLiveData<String>()

    val errorMessages = cardTokenData

    /** The wallet client that push messages from the card server are handed to. */
    val paymentClient: HCEAPI
        get() = hce

    /** The same client, as the wait dialog stops a payment through it. */
    val paymentService: HCEAPI
        get() = hce

    /** Set when the settings screen is opened to pick a card rather than to refresh the one shown. */
    var isRefresh = false

    /** The fingerprint dialog's answer (FingerprintAuthDialogFragment's confirm passes true). */
    val smsCodeChecked = CardSelectLiveData<Boolean>()

    fun checkSmsCode(confirmed: Boolean) = smsCodeChecked.postValue(confirmed)

    /**
     * Logs the wallet and the state of its cards against the journal entry [journalId], at most
     * [maxCards] cards, so a payment the terminal reports can be matched to the card that made it.
     */
    fun checkJournalStatus2(journalId: String, maxCards: Int) {
        Logger3.composite.logDebug("journal $journalId, wallet ${hce.getWalletId()}")
        if (!hce.isWalletCreated()) return
        hce.getCards().take(maxCards).forEach { card ->
            Logger3.composite.logDebug("journal $journalId, card $card: ${hce.getCardStatus(card)}")
        }
    }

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
                if (data != null && data.success) {
                    val tokenResponse = data.data
                    Logger3.composite.logVerbose("getCardToken response -> $tokenResponse")
                    val token = tokenResponse?.token
                    Logger3.composite.logVerbose("card value before-> ${cardData.data}")
                    // Copies the currently selected card with the new token, using an empty string
                    // when the response has none; if no card is selected this sets null.
                    cardData.setValue(
                        cardData.data?.copy(
                            token = token ?: "",
                        )?.also { it.cardHolderId = tokenResponse?.cardHolderId }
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
                    cardTokenData.setValue(data?.message ?: "")
                    null
                }
            }
            is ApiError -> {
                cardTokenData.setValue(response.errorMessage)
                null
            }
            is ApiCommonError -> {
                cardTokenData.setValue(response.errorMessage)
                null
            }
            // An empty or unauthorised answer carries no token.
            else -> null
        }
    }
}
