/*
 * Holds the state of the large-card screen. A StateFlow of CardsState tracks the card list and the
 * chosen card, a shared effects flow carries one-shot events to the view, and chosenCardToken
 * drives the paged transactions. The CardsMonitoringView callbacks either update state with
 * compare-and-set loops or launch coroutines in the ViewModel scope that call the repositories and
 * turn each result into an effect. PIN changes and resets follow one pattern: a Success whose data
 * reports success sends a specific effect, and any other result becomes a ShowMessageEffect.
 * Selecting a card sets both the state and chosenCardToken, so the details and the transactions
 * stay in step.
 */
package uz.gallenex.retail.ui.main.fragments.cards.sub.cards_big

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.ChangeCardPinRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.ChangeMasterPinRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.CloseCard
import uz.gallenex.retail.ui.main.fragments.cards.model.TokenRequest
import uz.myid.android.sdk.ApiCommonError
import uz.myid.android.sdk.ApiError
import uz.myid.android.sdk.BigCardsMonitoringLoader
import uz.myid.android.sdk.BooleanFlag
import uz.myid.android.sdk.CardDeletedEffect
import uz.myid.android.sdk.CardInfoMapper
import uz.myid.android.sdk.CardMapper2
import uz.myid.android.sdk.toCardResponse
import uz.myid.android.sdk.CardSettingEffect
import uz.myid.android.sdk.FeatureConfig
import uz.myid.android.sdk.CardsMonitoringView
import uz.myid.android.sdk.CardsRepository2
import uz.myid.android.sdk.CardsState
import uz.myid.android.sdk.CloseCardRequestCoroutine
import uz.myid.android.sdk.CoroutineLauncher
import uz.myid.android.sdk.Delays
import uz.myid.android.sdk.DeviceSession
import uz.myid.android.sdk.EmptyItemList
import uz.myid.android.sdk.FlowOperators
import uz.myid.android.sdk.LaunchCardBalanceEffect
import uz.myid.android.sdk.ListUtils
import uz.myid.android.sdk.getItem
import uz.myid.android.sdk.message
import uz.myid.android.sdk.Logger
import uz.myid.android.sdk.MainRepository
import uz.myid.android.sdk.PagingCache
import uz.myid.android.sdk.PaymentEffect
import uz.myid.android.sdk.PinChangedEffect
import uz.myid.android.sdk.ResetPinSuccess
import uz.myid.android.sdk.SdkFeatureKey
import uz.myid.android.sdk.SharedFlowFactory
import uz.myid.android.sdk.ShowMessageEffect
import uz.myid.android.sdk.StateFlowFactory
import uz.myid.android.sdk.StringParsing
import uz.myid.android.sdk.ApiSuccess2 as Success
import uz.myid.android.sdk.TransferEffect
import uz.myid.android.sdk.TransferEffectAbstract
import uz.myid.android.sdk.ViewModelScopes

class CardsBigViewModel(
    val cardsRepository: CardsRepository2,
    val mainRepository: MainRepository,
    val mainMonitoringRepository: BigCardsMonitoringLoader,
    sharedPreferences: SharedPreferences,
    val appDeps: FeatureConfig,
    val sessionData: DeviceSession,
) : ViewModel(), CardsMonitoringView {

    /**
     * Starts with no chosen card, an empty item list and the third CardsState argument set to
     * false.
     */
    val state = StateFlowFactory.create(
        CardsState(null, EmptyItemList, false)
    )
    /**
     * Every outcome of the launched work below reaches the view through this flow rather than
     * through state.
     */
    val effects = SharedFlowFactory.create()
    /**
     * Starts as null and is wrapped in NonNullStringFlow before it feeds transactions.
     */
    val chosenCardToken = StateFlowFactory.create<String?>(null)

    /**
     * Reads from state, so it follows whatever selectCard or showDialog last wrote.
     */
    override val selectedCard: Card?
        get() = state.value.chosenCard

    /**
     * flatMapLatest switches to a new transactions load for each emitted token, and the result is
     * cached in the ViewModel scope so collectors share one paging stream.
     */
    val transactions =
        PagingCache.cachedIn(
            FlowOperators.flatMapLatest(NonNullStringFlow(chosenCardToken), FlatMapLatestCoroutine(this)),
            ViewModelScopes.scopeOf(this)
        )


    /**
     * Identifies the card by its masked PAN, while the master and Visa variants use the token. A
     * success flag of false shows the response message, or the response's string form if the
     * message is null; API errors show their own message.
     */
    suspend fun changeCardPin(newPin: String, card: Card) {

        val result =
            cardsRepository.changeCardPIN(
                ChangeCardPinRequest(
                    maskedPan = card.maskedPan,
                    pin = newPin
                )
            )

        when (result) {
            is Success -> {
                val response = result.data
                if (response != null && response.success)
                    effects.send(PinChangedEffect(card))
                else
                    emitEffect(response?.message ?: response.toString())
            }

            is ApiError -> emitEffect(result.message)
            is ApiCommonError -> emitEffect(result.message)
        }
    }


    /**
     * Sends the card token, not the masked PAN, and handles results exactly like changeCardPin.
     */
    suspend fun changeMasterCardPin(newPin: String, card: Card) {

        val result =
            cardsRepository.changeMasterCardPIN(
                ChangeMasterPinRequest(
                    token = card.token,
                    pin = newPin
                )
            )

        when (result) {
            is Success -> {
                val response = result.data
                if (response != null && response.success)
                    effects.send(PinChangedEffect(card))
                else
                    emitEffect(response?.message ?: response.toString())
            }

            is ApiError -> emitEffect(result.message)
            is ApiCommonError -> emitEffect(result.message)
        }
    }



    /**
     * Reuses ChangeMasterPinRequest but calls the Visa endpoint of the repository.
     */
    suspend fun changeVisaCardPin(newPin: String, card: Card) {

        val result =
            cardsRepository.changeVisaCardPin(
                ChangeMasterPinRequest(
                    token = card.token,
                    pin = newPin
                )
            )

        when (result) {
            is Success -> {
                val response = result.data
                if (response != null && response.success)
                    effects.send(PinChangedEffect(card))
                else
                    emitEffect(response?.message ?: response.toString())
            }

            is ApiError -> emitEffect(result.message)
            is ApiCommonError -> emitEffect(result.message)
        }
    }




    /**
     * Does nothing without a chosen card; otherwise it logs the balances and asks the view to open
     * the balance screen.
     */
    override fun reload() {
        val card = state.value.chosenCard ?: return
        Logger.logVerbose("launchCardBalance: ${card.balances}")

        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this)) {
            effects.send(LaunchCardBalanceEffect(card))
        }
    }

    /**
     * Drops cards whose productType is "INSTALLMENT". The loop retries if state changed between
     * the read and the write, so a concurrent update is not lost; the filter reruns on each retry.
     */
    override fun setCards(_cards: List<Card>) {
        do {
            val value = state.value
            val updated = value.copy(cards = _cards.filter { it.productType != "INSTALLMENT" })
        } while (!state.compareAndSet(value, updated))
    }

    /**
     * Switches the card with the given token to the given currency. Only the first match is
     * changed, and an unknown token leaves everything untouched.
     */
    override fun showDialog(
        token: String,
        currency: String
    ) {
        val cardsList = ListUtils.toMutableList(state.value.cards)

        var index = -1
        for (i in cardsList.indices) {
            if (cardsList[i].token == token) {
                index = i
                break
            }
        }
        if (index >= 0) {
            val currentCard = cardsList[index]
            // Takes the first balance entry whose currency maps to the same Currency as the
            // requested one. With no match, or null balances, it uses "0", and an unparsable
            // string also ends as 0.0.
            val balance =
                currentCard.balances.takeIf { it != null }
                    ?.firstOrNull { Currency.fromValue(it.currency) == Currency.fromValue(currency) }?.balance ?: "0"

            val updatedCard =
                currentCard.copy(
                    currency = currency,
                    currencyCode = Currency.fromValue(currency).code,
                    balance = StringParsing.toDoubleOrNull(balance) ?: 0.0
                )
                    .apply {
                        // Sets the full balances list on the new card, so a later switch can still
                        // find other currencies.
                        this.balances = currentCard.balances
                    }

            cardsList[index] = updatedCard

            // Writes chosenCard and the edited list in one compare-and-set, so the two never
            // disagree.
            do {
                val value = state.value
            } while (!state.compareAndSet(value, value.copy(chosenCard = updatedCard, cards = cardsList)))
            // Clear the token first so the transactions flow reloads for the same card
            CoroutineLauncher.launch(ViewModelScopes.scopeOf(this)) {
                chosenCardToken.value = null
                // StateFlow ignores a value equal to its current one. Without the pause and the
                // preceding null, resetting the same token would not trigger a reload.
                Delays.delay(50L)
                chosenCardToken.value = updatedCard.token
            }
        }
    }

    /**
     * Sends a transfer effect for the chosen card and does nothing when none is chosen.
     */
    override fun hideLoading() {
        val chosenCard = state.value.chosenCard ?: return


        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this)) {
            // The LEGACY_TRANSFER flag picks the effect type.
            val isUzbekistan = appDeps.getItem(SdkFeatureKey.LEGACY_TRANSFER).enabled
            // When the flag is on, the card is converted through toCardResponse and
            // CardInfoMapper, and the first resulting card info becomes the AbstractCard.
            if (isUzbekistan) {
                val legacyCard: AbstractCard = CardMapper2.toAbstractCard(
                    ListUtils.first(CardInfoMapper.toCardInfoList(chosenCard.toCardResponse()))
                )
                effects.send(TransferEffectAbstract(legacyCard))
            } else {
                effects.send(TransferEffect(card = chosenCard))
            }
        }
    }

    /**
     * Hands the token and the active flag to LoadUzcardPinPageCoroutine in the ViewModel scope.
     */
    override fun updateCardStatus(
        cardToken: String,
        isActive: Boolean
    ) {
        CoroutineLauncher.launch(
            ViewModelScopes.scopeOf(this),
            block = LoadUzcardPinPageCoroutine(isActive, this, cardToken)
        )
    }

    /**
     * Returns the effects flow, not the card list.
     */
    override fun getCards() = effects

    /**
     * Updates state before the token, so when transactions reload, selectedCard already points at
     * the new card.
     */
    override fun selectCard(cardChosen: Card) {
        Logger.logInfo("updateChosenCard: $cardChosen")
        do {
            val value = state.value
        } while (!state.compareAndSet(value, value.copy(chosenCard = cardChosen)))
        // The transactions reload only if this token differs from the current one.
        do {
            val currentToken = chosenCardToken.value
        } while (!chosenCardToken.compareAndSet(currentToken, cardChosen.token))
    }

    /**
     * Launches CloseCardCoroutine with the bin, masked PAN and expiry date.
     */
    override fun showDetails(maskPan: String, expDate: String, bin: String) {
        CoroutineLauncher.launch(
            ViewModelScopes.scopeOf(this),
            block = CloseCardCoroutine(this, bin, maskPan, expDate)
        )
    }

    /**
     * Sends CardSettingEffect for the chosen card and does nothing when none is chosen.
     */
    override fun refreshCards() {
        val chosenCard = state.value.chosenCard ?: return
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this)) {
            effects.send(
                CardSettingEffect(chosenCard)
            )
        }
    }

    /**
     * Wraps the token and flag in a CloseCard and passes it to CloseCardRequestCoroutine.
     */
    override fun setLoading(cardToken: String, activated: Boolean) {
        val card = CloseCard(cardToken, activated)
        CoroutineLauncher.launch(
            ViewModelScopes.scopeOf(this),
            block = CloseCardRequestCoroutine(this, card)
        )
    }

    /**
     * Resets the master-card PIN for the token. On success it sends the ResetPinSuccess object;
     * other results go to emitEffect.
     */
    override fun showMessage(token: String) {
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this)) {

           val result =  cardsRepository.resetMasterCardPIN(TokenRequest(token = token))

            when(result) {
                is Success -> {
                    val response = result.data
                    if (response != null && response.success){
                        effects.send(ResetPinSuccess)
                    } else emitEffect(response?.message ?: response.toString())
                }
                is ApiError ->
                    emitEffect(result.message)
                is ApiCommonError ->
                    emitEffect(result.message)
            }

        }
    }

    /**
     * Same flow as showMessage, but calls the Visa PIN reset.
     */
    override fun openCardDetails(token: String) {
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this)) {

            val result =
                cardsRepository.resetVisaCardPin(TokenRequest(token = token))

            when (result) {
                is Success -> {
                    val response = result.data
                    if (response != null && response.success) {
                        effects.send(ResetPinSuccess)
                    } else
                        emitEffect(response?.message ?: response.toString())
                }

                is ApiError -> emitEffect(result.message)
                is ApiCommonError -> emitEffect(result.message)
            }
        }
    }

    /**
     * Passes the PIN and the chosen card to ChangePinCoroutine and is ignored when no card is
     * chosen.
     */
    override fun removeCard(pin: String) {
        val card = state.value.chosenCard ?: return

        CoroutineLauncher.launch(
            ViewModelScopes.scopeOf(this),
            block = ChangePinCoroutine(pin, card, this)
        )
    }

    /**
     * Passes the new name and the chosen card to CardRenameCoroutine and is ignored when no card
     * is chosen.
     */
    override fun copyToClipboard(newName: String) {
        val card = state.value.chosenCard ?: return

        CoroutineLauncher.launch(
            ViewModelScopes.scopeOf(this),
            block = CardRenameCoroutine(newName, card, this)
        )
    }

    /**
     * Deletes the card on the server. Only on success does it remove the local tokenDao row, send
     * CardDeletedEffect and replace the token, so a failure sends nothing.
     */
    override fun openUrl(token: String) {
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this)) {

            mainRepository.deleteCard(token).onSuccess {
                mainRepository.database.tokenDao().deleteCard(token)
                effects.send(CardDeletedEffect)
                chosenCardToken.value = ""
            }
        }
    }

    /**
     * Logs the chosen card, then sends PaymentEffect only when a card is chosen.
     */
    override fun navigateBack() {
        Logger.logInfo("actionPayment: ${state.value.chosenCard}")
        val chosenCard = state.value.chosenCard
        if (chosenCard != null) {
            CoroutineLauncher.launch(ViewModelScopes.scopeOf(this)) {
                effects.send(PaymentEffect(card = chosenCard))
            }
        }
    }

    /**
     * Wraps the text in ShowMessageEffect; it suspends because sending to effects does.
     */
    suspend fun emitEffect(message: String) {
        effects.send(
            ShowMessageEffect(message)
        )
    }
}
