/*
 * Connects the AsiaPay amount input screen, from the host activity's Retrofit down to its Compose
 * pieces. AmountInputComponentImpl builds an AsiaPayAmountInputStore from two Retrofit services. A
 * caller feeds the store AsiaPayReceivingAmountEvent values through accept and reads
 * AsiaPayReceivingAmountState from stateFlow. The store's one-off AmountInputNews go to
 * handleNews, whose card dialog sends the choice back as CardChosen. The state holds the cards,
 * the rate, the monthly limit and the two amount strings, and each typed amount recomputes the
 * other one. The composables and cell models below only draw the values they are given and report
 * edits and clicks through callbacks.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions as ComposeKeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.http.GET
import retrofit2.http.POST
import uz.anormobile.retail.R
import uz.gallenex.feature.asia.pay.amount.input.impl.model.AbstractCellModel

/*
 * AsiaPay receiving ("transfer from Russia"), the amount input: the pieces AmountInputFragment calls
 * that stand in no file (written). The fragment imports each under the name it calls it by. The
 * first commit's other versions of them stay out: AsiaPayAmountInputState (fields under other
 * names), AsiaPayApi2 with CourseResponse (an expanded serializer on plugin internals), Card.kt /
 * Wallet.kt / AbstractCardToCard.kt (card cells that contradict each other) and
 * DoubleFieldModelExt.kt (a field kit in no file).
 */

/** What the screen needs from its host: the activity (the app's Retrofit). */
interface AmountInputDeps : BaseComponent {
    /**
     * Used to look up the app graph whose Retrofit creates both of the store's services.
     */
    val activity: FragmentActivity
}

/** The main screen's deps for the amount input. */
class AmountInputFlowDeps(override val activity: FragmentActivity) : AmountInputDeps

interface AmountInputComponent {
    fun store(): AsiaPayAmountInputStore
}

class AmountInputComponentImpl(private val deps: AmountInputDeps) : AmountInputComponent {
    /**
     * Each call builds a new store with its own scope and state, so two calls give two stores that
     * share nothing.
     */
    override fun store(): AsiaPayAmountInputStore {
        val retrofit = ActivityComponentImpl.AppGraph.get(deps.activity).retrofit
        return AsiaPayAmountInputStore(retrofit.create(AmountInputApi::class.java), retrofit.create(CardBalanceApi3::class.java))
    }
}

/** The AsiaPay calls the screen makes. */
interface AmountInputApi {
    /**
     * The rate is read as sums per rouble: the store multiplies roubles by it and divides sums by
     * it.
     */
    @GET("services/asia-pay/api/v1/course/RUB")
    suspend fun getRubCourse(): Result2<AmountInputCourseResponse>

    /**
     * Only the paymentUrl of the answer is used, and it is opened as the payment page.
     */
    @POST("services/asia-pay/api/v1/payment/create")
    suspend fun createPayment(@Body request: AmountInputPaymentRequest): Result2<AmountInputPaymentResponse>

    /**
     * A POST with no body; the remaining value becomes monthlyLimit, which is compared against the
     * rouble amount.
     */
    @POST("services/asia-pay/api/v1/monthly-limit/remaining")
    suspend fun getRemainingMonthlyLimit(): Result2<AmountInputLimitResponse>
}

/**
 * A null rate becomes a null exchangeRate, which the conversions treat as 0.0.
 */
class AmountInputCourseResponse(val rate: Double? = null)

/**
 * cardId comes from the selected card, and amount is the rouble sendAmount parsed as a whole
 * number.
 */
class AmountInputPaymentRequest(val cardId: Long, val amount: Long)

/**
 * A null paymentUrl on success emits no news, so nothing opens.
 */
class AmountInputPaymentResponse(val paymentId: Long? = null, val paymentUrl: String? = null)

class AmountInputLimitResponse(val remaining: Long? = null)

/** The card the roubles are paid out to, in sums. */
class AmountInputCard(val card: CardResponse2) : AbstractCellModel {
    /**
     * The name falls back to maskedPan, so an unnamed card shows its masked number on both lines.
     */
    override fun toCell(): WithdrawAccountUiState = AvatarListItem.createWithDefaults(
        avatar = object : ViewState {},
        size = CardItemStyle.Default,
        type = StatusColors.DefaultStyle,
        id = card.id.toString(),
        details = object : ComposableContent {
            @Composable
            override fun Content(modifier: Modifier) {
                Column(modifier) {
                    Text(card.name ?: card.maskedPan, style = AppTheme.typography.body)
                    Text(card.maskedPan, color = AppTheme.colors.textSecondary)
                }
            }
        },
    )
}

/** The screen's state, as the fragment reads it. */
data class AsiaPayReceivingAmountState(
    val cards: List<CardResponse2> = emptyList(),
    val selectedCard: AmountInputCard? = null,
    val destinationCard: CardResponse2? = null,
    val monthlyLimit: Long? = null,
    val sendAmount: String? = null,
    val receiveAmount: String? = null,
    val exchangeRate: Double? = null,
    val isAmountOverLimit: Boolean = false,
    val isCalculating: Boolean = false,
    val isLoading: Boolean = false,
    val isProcessing: Boolean = false,
    val message: String? = null,
    val popup: String? = null,
    val alert: String? = null,
)

/**
 * The fragment's inputs to AsiaPayAmountInputStore.accept; each case below maps to one branch
 * there.
 */
sealed interface AsiaPayReceivingAmountEvent {
    /**
     * Starts loading only when no cards are held and no load is running.
     */
    data object EventMarker : AsiaPayReceivingAmountEvent
    data object ExitScreen : AsiaPayReceivingAmountEvent
    data object OpenCardSelector : AsiaPayReceivingAmountEvent
    /**
     * Carries the rouble (send) text.
     */
    class TextChangedAction(val text: String) : AsiaPayReceivingAmountEvent
    /**
     * Carries the sums (receive) text, which is converted back to roubles.
     */
    class TextSubmitAction(val text: String) : AsiaPayReceivingAmountEvent
    data object ResetStateAction : AsiaPayReceivingAmountEvent
    data object ResetStateAltAction : AsiaPayReceivingAmountEvent
    data object PrimaryClick : AsiaPayReceivingAmountEvent
    /**
     * The handled flag is ignored; both popup and alert are cleared either way.
     */
    class BasePopupReceiver(val handled: Boolean) : AsiaPayReceivingAmountEvent
    class CardChosen(val card: CardResponse2) : AsiaPayReceivingAmountEvent
}

sealed interface AmountInputNews {
    data object Exit : AmountInputNews
    class ChooseCard(val cards: List<CardResponse2>) : AmountInputNews
    class OpenPayment(val url: String) : AmountInputNews
}

/**
 * The amount input's store: the user's cards and the rouble's rate on the first resume; the roubles
 * typed make the sums (or the sums the roubles); continue creates the payment on the chosen card
 * and opens its payment page; the bank's refusal shows in the message block.
 */
class AsiaPayAmountInputStore(private val api: AmountInputApi, private val cardsApi: CardBalanceApi3) {
    /**
     * Work starts on the main dispatcher, and SupervisorJob keeps one failed launch from
     * cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val states = MutableStateFlow(AsiaPayReceivingAmountState())
    val stateFlow: StateFlow<AsiaPayReceivingAmountState> = states
    /**
     * There is no replay, so news emitted while nobody collects is dropped. The buffer of 8 lets
     * tryEmit succeed without suspending while a collector lags; past that, tryEmit returns false
     * and the news is lost.
     */
    private val labels = MutableSharedFlow<AmountInputNews>(extraBufferCapacity = 8)
    val news: Flow<AmountInputNews> = labels

    fun accept(event: AsiaPayReceivingAmountEvent) {
        when (event) {
            // If a load finishes with no active cards, the list stays empty and the next
            // EventMarker loads again.
            AsiaPayReceivingAmountEvent.EventMarker -> if (states.value.cards.isEmpty() && !states.value.isLoading) scope.launch { load() }
            AsiaPayReceivingAmountEvent.ExitScreen -> labels.tryEmit(AmountInputNews.Exit)
            // Sends the cards as they are now, which is an empty list before the load finishes.
            AsiaPayReceivingAmountEvent.OpenCardSelector -> labels.tryEmit(AmountInputNews.ChooseCard(states.value.cards))
            is AsiaPayReceivingAmountEvent.CardChosen -> states.update { it.copy(selectedCard = AmountInputCard(event.card), destinationCard = event.card) }
            is AsiaPayReceivingAmountEvent.TextChangedAction -> states.update { state ->
                val rub = event.text.filter(Char::isDigit).toLongOrNull()
                // For example, "1 500" keeps the digits "1500", and at rate 140.5 receiveAmount
                // becomes "210750". With no rate the result is "0". Text with no digits, or too
                // many digits for a Long, gives a null rub and an empty receiveAmount, but
                // sendAmount still keeps the digits.
                val rate = state.exchangeRate ?: 0.0
                // The amount is over the limit only when it is strictly greater than the limit;
                // with no limit loaded it is never flagged.
                state.copy(
                    sendAmount = event.text.filter(Char::isDigit),
                    receiveAmount = rub?.let { (it * rate).toLong().toString() }.orEmpty(),
                    isAmountOverLimit = rub != null && state.monthlyLimit != null && rub > state.monthlyLimit,
                )
            }
            is AsiaPayReceivingAmountEvent.TextSubmitAction -> states.update { state ->
                val uzs = event.text.filter(Char::isDigit).toLongOrNull()
                // For example, "21000" sums at rate 140 gives 150 roubles. The division truncates,
                // so 100 sums gives 0.
                val rate = state.exchangeRate ?: 0.0
                // With a rate of 0 or no digits, rub is null, sendAmount is emptied and the limit
                // flag is cleared.
                val rub = if (uzs != null && rate > 0) (uzs / rate).toLong() else null
                state.copy(
                    receiveAmount = event.text.filter(Char::isDigit),
                    sendAmount = rub?.toString().orEmpty(),
                    isAmountOverLimit = rub != null && state.monthlyLimit != null && rub > state.monthlyLimit,
                )
            }
            // Both reset events clear only the message block; popup and alert stay.
            AsiaPayReceivingAmountEvent.ResetStateAction, AsiaPayReceivingAmountEvent.ResetStateAltAction -> states.update { it.copy(message = null) }
            is AsiaPayReceivingAmountEvent.BasePopupReceiver -> states.update { it.copy(popup = null, alert = null) }
            // Each click launches its own createPayment, and each one reads the state as it is
            // when it starts.
            AsiaPayReceivingAmountEvent.PrimaryClick -> scope.launch { createPayment() }
        }
    }

    /**
     * The three requests run one after another on IO, and each result is handled separately. A
     * failed request leaves its own field empty or null, and its message becomes the alert,
     * checked in the order cards, limit, rate. A single final update applies everything at once,
     * so observers never see partial data.
     */
    private suspend fun load() {
        states.update { it.copy(isLoading = true, isCalculating = true) }
        val cardsResult = withContext(Dispatchers.IO) { cardsApi.getCards() }
        // Keeps the cards whose active flag is true or null.
        val cards = cardsResult.getOrNull()?.data.orEmpty().filter { it.active != false }
        val limitResult = withContext(Dispatchers.IO) { api.getRemainingMonthlyLimit() }
        val limit = limitResult.getOrNull()?.remaining
        val course = withContext(Dispatchers.IO) { api.getRubCourse() }
        states.update {
            it.copy(
                cards = cards,
                monthlyLimit = limit,
                exchangeRate = course.getOrNull()?.rate,
                alert = cardsResult.exceptionOrNull()?.message
                    ?: limitResult.exceptionOrNull()?.message
                    ?: course.exceptionOrNull()?.message,
                isLoading = false,
                isCalculating = false,
            )
        }
    }

    /**
     * Returns without touching isProcessing when no card is selected or sendAmount is empty or not
     * a number.
     */
    private suspend fun createPayment() {
        val state = states.value
        val card = state.selectedCard?.card ?: return
        val amount = state.sendAmount?.toLongOrNull() ?: return
        // isProcessing is set before the request and cleared on both success and failure.
        states.update { it.copy(isProcessing = true) }
        withContext(Dispatchers.IO) { api.createPayment(AmountInputPaymentRequest(card.id, amount)) }
            .onSuccess { answer ->
                states.update { it.copy(isProcessing = false) }
                answer.paymentUrl?.let { labels.tryEmit(AmountInputNews.OpenPayment(it)) }
            }
            .onFailure { error -> states.update { it.copy(isProcessing = false, message = error.message) } }
    }
}

/** The store's news: back, the card chooser (the user's cards in a list), the payment page. */
fun AmountInputFragment.handleNews(news: AmountInputNews) {
    // Back pops the parent fragment's back stack. The card dialog lists each card's name or masked
    // number, and the tapped index picks the card from the same list. Payment opens the URL with
    // ACTION_VIEW.
    when (news) {
        AmountInputNews.Exit -> parentFragmentManager.popBackStack()
        is AmountInputNews.ChooseCard -> android.app.AlertDialog.Builder(requireContext())
            .setItems(news.cards.map { it.name ?: it.maskedPan }.toTypedArray()) { _, which ->
                viewModel.accept(AsiaPayReceivingAmountEvent.CardChosen(news.cards[which]))
            }
            .show()
        is AmountInputNews.OpenPayment -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(news.url)))
    }
}

/** The screen's title. */
sealed interface AmountInputTitle {
    /**
     * The only kind of title, so the cast in AmountInputHeader holds for every value.
     */
    class Res(val id: Int) : AmountInputTitle
}

/**
 * Casts the title to Res to get its string resource.
 */
@Composable
fun AmountInputHeader(titleText: AmountInputTitle, onBack: () -> Unit) =
    Header(PageHeaderType.HeadingHeader(TextResource((titleText as AmountInputTitle.Res).id)), onNavigationClick = onBack)

/** The continue button's two states. */
sealed interface AmountInputButtonState {
    class Disabled(val isLoading: Boolean) : AmountInputButtonState
    data object Enabled : AmountInputButtonState
}

/**
 * The receiver is not used; the button is always PrimaryStyle.
 */
fun ButtonStyles.create(textRes: Int, isEnabled: Boolean, isLoading: Boolean) =
    ButtonModel(textRes, ButtonStyle.PrimaryStyle, isEnabled, isLoading)

/** The two amounts (roubles written off, sums received), the rate and the limit's hint. */
class AmountInputDoubleField(
    val sendAmount: String,
    val receiveAmount: String,
    val exchangeRate: Double,
    val hint: Int?,
    val isOverLimit: Boolean,
    val isEnabled: Boolean,
    val isCalculating: Boolean,
)

/**
 * Nulls become empty strings and a 0.0 rate, which hides the rate line in the input.
 */
fun amountInputDoubleField(
    sendAmount: String?,
    receiveAmount: String?,
    exchangeRate: Double?,
    hint: Int?,
    isOverLimit: Boolean,
    isEnabled: Boolean,
    isCalculating: Boolean,
) = AmountInputDoubleField(sendAmount.orEmpty(), receiveAmount.orEmpty(), exchangeRate ?: 0.0, hint, isOverLimit, isEnabled, isCalculating)

@Composable
fun AmountInputDoubleFieldInput(
    state: AmountInputDoubleField,
    onLkrChanged: (String) -> Unit,
    onKztChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
) = Column(modifier) {
    val keyboard = ComposeKeyboardOptions(keyboardType = KeyboardType.Number)
    // The rouble field; onLkrChanged receives its text, and only this field shows the over-limit
    // error.
    OutlinedTextField(
        state.sendAmount, onLkrChanged, Modifier.fillMaxWidth(), enabled = state.isEnabled,
        label = { Text(stringResource(R.string.asia_pay_amount_input_write_off_amount) + ", RUB") },
        isError = state.isOverLimit, keyboardOptions = keyboard, singleLine = true,
    )
    // The sums field; onKztChanged receives its text.
    OutlinedTextField(
        state.receiveAmount, onKztChanged, Modifier.fillMaxWidth(), enabled = state.isEnabled,
        label = { Text(stringResource(R.string.asia_pay_amount_input_recipient_amount) + ", UZS") },
        keyboardOptions = keyboard, singleLine = true,
    )
    // The rate line is hidden while the amounts are being calculated and whenever the rate is not
    // positive.
    if (!state.isCalculating && state.exchangeRate > 0) {
        Text(stringResource(R.string.asia_pay_amount_input_exchange_rate, 1, state.exchangeRate), color = AppTheme.colors.textSecondary)
    }
    // The hint turns red while the amount is over the limit.
    state.hint?.let { Text(stringResource(it), color = if (state.isOverLimit) Color.Red else AppTheme.colors.textSecondary) }
}

/** The bank's message with its two buttons. */
@Composable
fun AmountInputMessageBlock(operationSideEffect: String, textColor: Color, onPrimaryClick: () -> Unit, onSecondaryClick: () -> Unit) =
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(operationSideEffect, color = textColor)
        Row {
            // The primary button calls onPrimaryClick, which is labelled as continue.
            TextButton(onPrimaryClick) { Text(stringResource(R.string.common_continue)) }
            TextButton(onSecondaryClick) { Text(stringResource(android.R.string.cancel)) }
        }
    }

@Composable
fun AmountInputPopupHost(popup: String?, onAction: () -> Unit) {
    // A null popup draws nothing; both dismissing and the OK button call onAction.
    popup?.let { AlertDialog(onDismissRequest = onAction, confirmButton = { TextButton(onAction) { Text(stringResource(android.R.string.ok)) } }, text = { Text(it) }) }
}

@Composable
fun AmountInputAlertHost(alertState: String?, onPrimaryClick: () -> Unit, onDismiss: () -> Unit, onOutsideClick: () -> Unit) {
    alertState?.let {
        // A tap outside calls onOutsideClick, which is separate from the cancel button's
        // onDismiss.
        AlertDialog(
            onDismissRequest = onOutsideClick,
            confirmButton = { TextButton(onPrimaryClick) { Text(stringResource(android.R.string.ok)) } },
            dismissButton = { TextButton(onDismiss) { Text(stringResource(android.R.string.cancel)) } },
            text = { Text(it) },
        )
    }
}

/** A cell of the card section: the card's row, or the placeholder with its title. */
@Composable
fun AmountInputCellItem(model: AvatarListItem, modifier: Modifier = Modifier, onClick: () -> Unit = {}) =
    Row(modifier.fillMaxWidth().clickable(enabled = model.enabled, onClick = onClick).padding(12.dp)) { model.details.Content(Modifier) }

class AmountInputImageSource(val res: Int?)
class AmountInputAvatarImages(val image: AmountInputImageSource, val placeholder: AmountInputImageSource)
enum class AmountInputAvatarShape { Circle }
enum class AmountInputAvatarSize { Medium }

class AmountInputAvatarModel private constructor(val images: AmountInputAvatarImages) {
    companion object {
        /**
         * shape and size are not used; only the images are kept.
         */
        fun create(images: AmountInputAvatarImages, shape: AmountInputAvatarShape, size: AmountInputAvatarSize) = AmountInputAvatarModel(images)
    }
}

sealed interface AmountInputCellLeading {
    class Avatar(val model: AmountInputAvatarModel) : AmountInputCellLeading
}

enum class AmountInputCellContent { Empty }
enum class AmountInputCellTrailing { Empty }
class AmountInputCellText(val id: Int)

object AmountInputCellModel {
    /**
     * leading, content and trailing do not reach the cell; only isEnabled and the title's resource
     * are used.
     */
    fun create(
        leading: AmountInputCellLeading,
        content: AmountInputCellContent,
        trailing: AmountInputCellTrailing,
        isEnabled: Boolean,
        title: AmountInputCellText,
    ): AvatarListItem = AvatarListItem.createWithDefaults(
        avatar = object : ViewState {},
        size = CardItemStyle.Default,
        type = StatusColors.DefaultStyle,
        enabled = isEnabled,
        details = object : ComposableContent {
            @Composable
            override fun Content(modifier: Modifier) = Text(stringResource(title.id), modifier, style = AppTheme.typography.body)
        },
    )
}

/** The card section's title cell. */
val amountInputCardSelectorTitleCell: AvatarListItem = AmountInputCellModel.create(
    AmountInputCellLeading.Avatar(AmountInputAvatarModel.create(AmountInputAvatarImages(AmountInputImageSource(null), AmountInputImageSource(null)), AmountInputAvatarShape.Circle, AmountInputAvatarSize.Medium)),
    AmountInputCellContent.Empty, AmountInputCellTrailing.Empty, true, AmountInputCellText(R.string.asia_pay_amount_input_card_title),
)

sealed interface AmountInputIconSource {
    class Image(val source: AmountInputImageSource) : AmountInputIconSource
}

class AmountInputIconModel private constructor(val source: AmountInputIconSource) {
    companion object {
        fun create(source: AmountInputIconSource) = AmountInputIconModel(source)
    }
}

@Composable
fun AmountInputIconView(model: AmountInputIconModel, modifier: Modifier) {
    // The cast assumes an Image source; a null resource draws no icon.
    val res = ((model.source as AmountInputIconSource.Image).source.res) ?: return
    Icon(painterResource(res), null, modifier)
}
