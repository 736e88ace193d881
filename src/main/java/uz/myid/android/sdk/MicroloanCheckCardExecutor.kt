/*
 * Drives a card-selection screen for a microloan application: actions and intents arrive through
 * onAction and onIntent, change the list of cards kept in state, and emit effects that open the
 * send-application screen or close. Cards enter either by manual input through addCard, which
 * rejects a duplicate token, or from a sheet of the user's existing cards. Those come from
 * creditsRepository or from the filtered cardManager flow, depending on a feature flag, with
 * handleGetAllCards as the callback. That handler drops cards already chosen and publishes the
 * rest with balances as a Refreshed state. buildCardItem turns raw card fields into a display item
 * for both paths.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.launch
import uz.gallenex.core.network.model.session.LegacySessionData
import uz.gallenex.feature.microloan.add.card.model.CheckCardType
import uz.gallenex.feature.microloan.check.card.args.MicroloanCheckCardArgs
import uz.gallenex.feature.microloan.send.application.args.CardItemArgs
import uz.gallenex.feature.microloan.send.application.args.MicroloanSendApplicationArgs
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.legacy.card.api.filter.card.ActiveCardFilter
import uz.gallenex.legacy.card.api.filter.card.BrandCardFilter
import uz.gallenex.legacy.card.api.filter.card.CardFilterFactory
import uz.gallenex.legacy.card.api.filter.card.CurrencyCardFilter
import uz.gallenex.legacy.card.api.filter.card.NotInstallmentCardFilter
import uz.gallenex.resource.text.Text
import uz.anormobile.retail.R

class MicroloanCheckCardExecutor(
    private val legacySessionData: LegacySessionData,
    args: MicroloanCheckCardArgs,
    private val featureConfig: FeatureConfig,
    private val cardManager: CardRepository2,
    private val creditsRepository: CreditRepository,
) : BaseViewModel<Unit, MyCardsAction, CardsUiState, CardsEffect, CardsAction>() {

    private var cards = emptyList<CheckCardItem>()

    init {
        // AddCardEvent.category is reached through the type, not an instance, so it is shared and
        // the most recently created executor sets it.
        AddCardEvent.category = args.screenFrom
    }
    override fun onAction(action: MyCardsAction) {
        when (action) {
            MyCardsAction.OpenMyCardsBottomSheet -> {
                // With the flag on, verified cards come from creditsRepository; otherwise the
                // filtered cardManager list is used.
                if (featureConfig.flag(InstallmentCardDetailsMapper).value) {
                    scope.launch {
                        creditsRepository.getVerifiedCards(::handleGetAllCards, viewModel = this@MicroloanCheckCardExecutor)
                    }
                } else
                    showSelectedMyCards()
            }
        }
    }
    override fun onIntent(intent: CardsAction) {
        when (intent) {
            CardsAction.AddCard -> scope.launch {
                creditsRepository.navigateToAddCard(this@MicroloanCheckCardExecutor)
            }

            CardsAction.ChooseMyCards -> showSelectedMyCards()

            CardsAction.AddMoreCards -> showSelectedMyCards()

            CardsAction.ContinueClick -> {
                val applicationId = state<ExecutorState>().applicationId
                // Keeps the order of cards in state; each becomes a token and id pair for the next
                // screen.
                val cards = state<ExecutorState>().cards.map {
                    CardItemArgs(token = it.token(), id = it.cardId())
                }

                val args = MicroloanSendApplicationArgs(applicationId = applicationId, cards = cards)

                sendEffect(CardsEffect.OpenSendApplication(args))
            }

            CardsAction.NavigateBack -> sendEffect(CardsEffect.Close)

            is CardsAction.CardInput -> {
                addCard(intent.cardPan, intent.cardExpire, intent.cardType, intent.cardId)
            }

            is CardsAction.CardDeleted -> {
                val newItems = state<ExecutorState>().cards.toMutableList()
                // Removes every card with that id, not only the first.
                newItems.removeAll { it.id == intent.card.id }
                setState(CardsUiState.Loaded(newItems.toImmutable()))
            }

            is CardsAction.CardSelected -> scope.launch {
                creditsRepository.checkPermission(this@MicroloanCheckCardExecutor, intent.card)
            }

            CardsAction.DismissMyCards -> setState(CardsUiState.MyCardsDismissed)

            CardsAction.AddNewCardFromSelectCards -> scope.launch {
                creditsRepository.navigateToAddCard(this@MicroloanCheckCardExecutor)
            }
        }
    }

    private fun addCard(
        pan: String,
        expire: String,
        cardType: String,
        cardId: String,
    ) {
        val newItems = state<ExecutorState>().cards.toMutableList()
        // A card whose stored token equals the new pan counts as a duplicate; state is left
        // unchanged and CardAlreadyAdded is sent.
        if (newItems.isNotEmpty() && newItems.any { it.token() == pan }) {
            sendEffect(CardsEffect.CardAlreadyAdded)
        } else {
            // Manually entered cards are marked new and use RegularState, unlike the
            // RegularListState used for the existing-cards sheet.
            newItems.add(
                buildCardItem(
                    id = cardId,
                    pan = pan,
                    expire = expire,
                    type = cardType,
                    true,
                    CardListState.RegularState,
                    ButtonSize.Medium,
                ),
            )
            setState(CardsUiState.Loaded(newItems))
        }
    }

    fun buildCardItem(
        id: String,
        pan: String,
        expire: String,
        type: String,
        isNew: Boolean,
        state: CardListState,
        buttonSize: ButtonSize.Medium,
    ): CardListItem.Content.Loaded {
        // Owner text is family name, a space, then first name, taken from the session.
        val owner = "${legacySessionData.legacyUserFamily} ${legacySessionData.legacyUserFirstName}"
        // Unknown types become an empty string: "HUMO_CARD" stays "HUMO_CARD", while "VISA"
        // becomes "".
        val cardType = runCatching { CheckCardType.valueOf(type).name }.getOrDefault("")
        val cardIcon = runCatching {
            // valueOf("") throws, so an unknown type falls through to bank_card through
            // getOrDefault.
            when (CheckCardType.valueOf(cardType)) {
                CheckCardType.HUMO_CARD -> R.drawable.ic_payment_system_humo
                CheckCardType.UZ_CARD -> R.drawable.ic_payment_system_uzcard
                else -> R.drawable.bank_card
            }
        }.getOrDefault(R.drawable.bank_card)
        // The same drawable is passed as both icon and running.
        return CardListItem.Content.Loaded(
            icon = cardIcon,
            running = cardIcon,
            id = id,
            owner = owner,
            pan = pan,
            expire = expire,
            size = buttonSize,
            type = state,
            isNew = isNew,
        )
    }

    private suspend fun fetchCards(
        callback: (List<AbstractCard>) -> Unit,
    ) {
        // Joins, with and, a hidden filter over ActiveCardFilter and NotInstallmentCardFilter, a
        // UZS currency filter, and a reversed BrandCardFilter for BR.MASTER_CARD.
        val filter = CardFilterFactory.createHiddenFilter(
            ActiveCardFilter(),
            NotInstallmentCardFilter,
        )
            .and(CurrencyCardFilter(Currency.UZS))
            .and(CardFilterFactory.createReverseFilter(BrandCardFilter(BR.MASTER_CARD)))

        // Each emitted result goes to StateResultCollector together with this executor, and the
        // callback receives the card list.
        cardManager.filteredCards(false, filter)
            .collect(
                StateResultCollector(
                    callback,
                    this,
                ),
            )
    }

    private fun showSelectedMyCards() {
        // Runs in the executor's scope, so the fetch ends when that scope is cancelled.
        scope.launch {
            fetchCards(callback = ::handleGetAllCards)
        }
    }

    private fun handleGetAllCards(list: List<AbstractCard>) {
        // Skip cards already added, matched by token and by id
        val ids = state<ExecutorState>().cards.map { it.token() }
        // A second pass also skips a list card whose token equals a chosen card's id. For example,
        // a chosen card with id "42" hides a list card whose token is "42".
        val filteredCardById = list.filter { it.token !in ids }.filter { card -> state<ExecutorState>().cards.none { it.id == card.token } }
        val mapped = filteredCardById
            .map(MyCardMapper::map)
            .filterNot { it.cardType == CardType.UZCARD && !featureConfig.flag(MoneyFormatter).value }
            .map {
                CardBalanceItem(
                    buildCardItem(
                        id = it.id,
                        pan = it.maskedPan,
                        expire = it.expireDate.orEmpty(),
                        type = CheckCardType.getCheckCardType(it.cardType).name,
                        isNew = false,
                        state = CardListState.RegularListState,
                        buttonSize = ButtonSize.Medium,
                    ),
                    ComponentSpec.Factory.create(
                        value =
                        ResultValue.MoneyValue(
                            text = it.balance?.toLong() ?: 0L,
                            currency = (it.currency as? Text.Plain)?.value ?: "uzs",
                            color = DefaultThemeColor,
                        ),
                        size = SizeSpec.DEFAULT_SIZE,
                    ),
                )
            }

        // Refreshed carries only the remaining cards; chosen cards in state are not included.
        setState(CardsUiState.Refreshed(mapped))
    }
}
