/*
 * Turns installment add-card intents into CardFlowEvent dispatches, StoreLabel publishes and
 * background calls. handleIntent reads the current InstallmentAddCardState through getState, so
 * each branch works on the state as it is when the intent arrives. Network and repository work
 * goes through four private helpers that launch coroutines in scope and return at once, so
 * handleIntent never waits for a response. Card-list edits here build a whole new list from the
 * current one and dispatch it as CardsUpdated rather than changing the list in place.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences
import kotlinx.coroutines.launch
import uz.gallenex.core.network.model.session.LegacySessionData
import uz.gallenex.feature.installment.add.card.data.mapper.model.toCreditCardInfoRequestList
import uz.gallenex.feature.installment.select.card.args.InstallmentSelectCardArgs
import uz.gallenex.feature.installment.sms.confirmation.args.InstallmentSmsConfirmationArgs
import uz.gallenex.resource.text.Text
import uz.anormobile.retail.R
import java.util.UUID

/**
 * addCardService serves the card-owner and card checks, creditRepository serves application
 * creation and the card existence check, and sharedPreferences, legacySessionData and
 * languageManager supply the identity fields sent with an application; resourceManager supplies
 * the label for a newly added card.
 */
class InstallmentIntentProcessor(
    private val addCardService: PaymentApi2,
    private val sharedPreferences: SharedPreferences,
    private val legacySessionData: LegacySessionData,
    private val resourceManager: ResourceManager,
    creditRepository: InstallmentAddCardRepository,
    private val languageManager: LanguageManager,
) : MviExecutor<StoreIntent, Marker11, InstallmentAddCardState, CardFlowEvent, StoreLabel>() {
    private val creditRepository: InstallmentAddCardRepository = creditRepository

    /**
     * Branches on the intent type; intents not matched below fall to else and are ignored.
     * Branches call getState when they run rather than caching state, so each sees the latest
     * value.
     */
    override fun handleIntent(intent: StoreIntent, getState: StateGetter<InstallmentAddCardState>) {
        when (intent) {
            is StoreIntent.Reset -> {
                dispatch(CardFlowEvent.Reset)
            }

            is StoreIntent.CardNumberChanged -> {
                // A null card number is ignored: nothing is dispatched and no lookup starts.
                val pan = intent.cardNumber

                pan?.let {
                    // Presence is judged on the raw text, so a value made only of spaces still
                    // reports true.
                    val isPanValid = pan.length > 0
                    dispatch(CardFlowEvent.InputPresenceChanged(isPanValid))

                    // Only space characters are removed; other separators stay. For example "8600
                    // 1234 5678 9012" (19 characters) becomes "8600123456789012" (16 characters).
                    val formattedPan = pan.filter { symbol -> symbol != ' ' }
                    val isCardValid =
                        !StringUtils2.isBlank(formattedPan) && formattedPan.length == 16

                    // The stripped number is stored on every change, whether or not it is
                    // complete.
                    dispatch(CardFlowEvent.CardNumberUpdated(formattedPan))

                    // The owner lookup starts each time the stripped number is exactly 16
                    // characters, so going from 17 characters back to 16 starts another lookup.
                    if (isCardValid) {
                        checkCardOwner(formattedPan.toString())
                    }
                }
            }

            StoreIntent.ShowSelectedCards -> {
                // Only the mode changes here; a later ContinueClicked then takes the SelectedCards
                // path.
                dispatch(CardFlowEvent.ModeChanged(InstallmentAddCardState.Mode.SelectedCards))
            }

            StoreIntent.ContinueClicked -> {
                // apply makes mode, cardNumber, cardExpiry, cards and creditPeriod refer to this
                // state snapshot; return@apply leaves only this block.
                getState().apply {
                    when (mode) {
                        InstallmentAddCardState.Mode.AddCard -> {
                            val requestingScreen =
                                InstallmentSmsConfirmationArgs.RequestingScreen.ADD_CARD
                            val cardPan = cardNumber
                            val cardExpiration = cardExpiry

                            // Continue does nothing until both number and expiry are present, and
                            // no error event is dispatched.
                            if (cardPan == null || cardExpiration == null) {
                                return@apply
                            }

                            val cardRequest = CardRequest(
                                cardPan,
                                cardExpiration,
                            )

                            addCardCheck(
                                cardRequest = cardRequest,
                                cardPan = cardPan,
                                creditPeriod = creditPeriod,
                                cardExpiration = cardExpiration,
                                requestingScreen = requestingScreen,
                            )
                        }

                        InstallmentAddCardState.Mode.SelectedCards -> {
                            // The selected cards are converted into the request entries carried by
                            // CardsRequestBody below.
                            val cards =
                                this.cards.toCreditCardInfoRequestList()

                            // The application is built from stored identity data: missing
                            // passport, name, birth date and phone values become empty strings,
                            // while PASSPORT_PINFL is passed as null when absent.
                            // AUTH_PHONE_NUMBER is read from preferences separately for each of
                            // its three uses. The language field is the locale's readable language
                            // name, such as "English".
                            createInstallmentApplication(
                                clientDataRequest = CreateApplicationRequest(
                                    ClientDataRequest(
                                        emptyList(),
                                        InstallmentApplication(
                                            legacySessionData.legacyDeviceId,
                                            languageManager.getLocale().displayLanguage,
                                        ),
                                        IdentityCheckRequest(
                                            legacySessionData.legacyPassportSerial.orEmpty(),
                                            sharedPreferences.getString(
                                                "PASSPORT_BIRTH",
                                                null,
                                            ).orEmpty(),
                                            sharedPreferences.getString(
                                                "PASSPORT_PINFL",
                                                null,
                                            ),
                                            legacySessionData.legacyUserFamily.orEmpty(),
                                            legacySessionData.legacyPassportNumber.orEmpty(),
                                            sharedPreferences.getString(
                                                "AUTH_PHONE_NUMBER",
                                                null,
                                            ).orEmpty(),
                                            legacySessionData.legacyUserPatronymic.orEmpty(),
                                            legacySessionData.legacyUserFirstName.orEmpty(),
                                        ),
                                        CardsRequestBody(
                                            sharedPreferences.getString(
                                                "AUTH_PHONE_NUMBER",
                                                null,
                                            ).orEmpty(),
                                            sharedPreferences.getString(
                                                "AUTH_PHONE_NUMBER",
                                                null,
                                            ).orEmpty(),
                                            cards.orEmpty(),
                                        ),
                                        PaymentTypeRequest(creditPeriod),
                                    ),
                                ),
                                creditPeriod = creditPeriod,
                            )
                        }
                    }
                }
            }

            StoreIntent.BackClicked -> {
                publish(StoreLabel.NavigateBack)
            }

            StoreIntent.ChooseCardClicked -> {
                getState().apply {
                    val creditPeriod = this.creditPeriod
                    // The select-card screen receives each current card's cardNumber, not its id,
                    // together with the credit period.
                    val cardIds = cards.map { card -> card.cardNumber }

                    publish(
                        StoreLabel.OpenSelectCard(
                            InstallmentSelectCardArgs(
                                creditPeriod,
                                cardIds,
                            ),
                        ),
                    )
                }
            }

            StoreIntent.CloseClicked -> {
                // Closed is dispatched before Close is published, so the state change comes ahead
                // of the navigation label.
                dispatch(CardFlowEvent.Closed)
                publish(StoreLabel.Close)
            }

            is StoreIntent.RemoveCard -> {
                val currentCards = getState().cards
                // Cards are matched by id; when none matches, no CardsUpdated is dispatched. The
                // filter drops every card that shares that id.
                val isCardSelected = currentCards.any { card -> card.id == intent.card.id }

                if (isCardSelected) {
                    val updatedCards = currentCards.filter { card ->
                        card.id != intent.card.id
                    }

                    dispatch(CardFlowEvent.CardsUpdated(updatedCards))
                }
            }

            is StoreIntent.ResultReceived -> {
                // The state is captured before ResultHandled is dispatched, so the checks below
                // use the snapshot from that moment.
                val currentState = getState()
                dispatch(CardFlowEvent.ResultHandled)

                val cards = currentState.cards

                // Any result that is not CardsListLoaded stops here, after ResultHandled has
                // already been dispatched once.
                val loadedCards = intent.result as? CardsListLoaded ?: return

                val isCardSelected = when (loadedCards) {
                    is CardsListLoaded.NewCardAdded -> {
                        // A card whose id equals the new card number is already in the list, so
                        // nothing is added.
                        if (cards.any { card -> card.id == currentState.newCardNumber }) {
                            return
                        }

                        // The type comes from the uppercased name: "bpc" becomes "BPC" and maps to
                        // MASTER_CARD; an unknown or null name falls back to VISA.
                        val cardType = currentState.cardTypeName?.uppercase()?.let { type ->
                            when (type) {
                                "HUMO" -> CardType.HUMO
                                "MASTER_CARD", "BPC" -> CardType.MASTER_CARD
                                "UZCARD" -> CardType.UZCARD
                                else -> CardType.VISA
                            }
                        } ?: CardType.VISA

                        // The label number is one above the highest newCardIndex among cards with
                        // no remoteId: indices 1 and 3 give 4, and with no such cards the result
                        // is 1.
                        val cardName = (cards.filter { card -> card.remoteId == null }.mapNotNull { card ->
                            card.newCardIndex
                        }.maxOrNull() ?: 0) + 1

                        // The new card number fills three positional fields and the token; a null
                        // newCardNumber leaves them as empty strings.
                        val newCard = MyCardListItem(
                            null,
                            cardType,
                            null,
                            null,
                            currentState.newCardNumber.orEmpty(),
                            null,
                            currentState.newCardNumber.orEmpty(),
                            currentState.newCardNumber.orEmpty(),
                            Text.Plain(resourceManager.getString(R.string.installment_add_card_new_card, cardName)),
                            cardName,
                            currentState.cardExpiry,
                            token = currentState.newCardNumber.orEmpty(),
                        )

                        dispatch(CardFlowEvent.CardsUpdated(cards + newCard))

                        // true records that a card was appended to the list.
                        true
                    }

                    is CardsListLoaded.CardChosen -> {
                        // With no pendingCard the let yields null, so isCardSelected is null; a
                        // card already present by id gives false and no update.
                        currentState.pendingCard?.let { newCard ->
                            val isNewCardAlreadySelected = cards.any { card ->
                                card.id == newCard.id
                            }

                            if (!isNewCardAlreadySelected) {
                                dispatch(CardFlowEvent.CardsUpdated(cards + newCard))
                                true
                            } else {
                                false
                            }
                        }
                    }
                }

                // Comparing with false skips both true and null, so only an already-present chosen
                // card causes a second ResultHandled.
                if (isCardSelected == false) {
                    dispatch(CardFlowEvent.ResultHandled)
                }
            }

            StoreIntent.ConfirmCards -> {
                val currentState = getState()
                // Sends the full current card list and credit period for the existence check.
                checkCardsExist(
                    cards = currentState.cards,
                    creditPeriod = currentState.creditPeriod,
                )
            }

            is StoreIntent.SelectCard -> {
                getState().apply {
                    val newCard = intent.card
                    // CardSelected is dispatched even when the card lacks a number or expiry; only
                    // the check below is skipped in that case.
                    dispatch(CardFlowEvent.CardSelected(newCard))

                    val cardPan = newCard.cardNumber ?: return@apply
                    val cardExpiration = newCard.expiry ?: return@apply

                    val cardRequest = CardRequest(
                        cardPan,
                        cardExpiration,
                    )

                    // Same check as Continue in AddCard mode, tagged with SELECT_CARD as the
                    // requesting screen.
                    addCardCheck(
                        cardRequest = cardRequest,
                        cardPan = cardPan,
                        creditPeriod = creditPeriod,
                        cardExpiration = cardExpiration,
                        requestingScreen = InstallmentSmsConfirmationArgs.RequestingScreen.SELECT_CARD,
                    )
                }
            }
            else -> Unit
        }
    }

    private fun checkCardOwner(cardNumber: String) {
        // The number is wrapped in CardOwnerParams, and the same params object fills both
        // parameter slots of the RpcRequest.
        val params = CardOwnerParams(PanParams(cardNumber))
        // Request id: random UUID plus the current time in milliseconds
        val requestId = "${UUID.randomUUID()}_${System.currentTimeMillis()}"
        val request = RpcRequest(requestId, params, params)

        // The call runs in a coroutine, so handleIntent returns before the lookup completes.
        scope.launch {
            addCardService.checkCardOwner(request)
        }
    }

    private fun addCardCheck(
        cardRequest: CardRequest,
        cardPan: String,
        creditPeriod: Long,
        cardExpiration: String,
        requestingScreen: InstallmentSmsConfirmationArgs.RequestingScreen,
    ) {
        // Sends the number and expiry held in cardRequest to addCardService and returns without
        // waiting.
        scope.launch {
            addCardService.addCardCheck(cardRequest)
        }
    }

    private fun createInstallmentApplication(
        clientDataRequest: CreateApplicationRequest,
        creditPeriod: Long,
    ) {
        // Application creation runs through creditRepository in a coroutine; the caller continues
        // at once.
        scope.launch {
            creditRepository.createInstallmentApplication(clientDataRequest)
        }
    }

    private fun checkCardsExist(
        cards: List<MyCardListItem>,
        creditPeriod: Long,
    ) {
        // Starts the repository's existence check for the given cards and credit period and
        // returns at once.
        scope.launch {
            creditRepository.checkCardsExist(cards, creditPeriod)
        }
    }
}
