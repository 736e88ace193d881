package uz.myid.android.sdk

import android.content.SharedPreferences
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import uz.anormobile.retail.R
import uz.gallenex.feature.amirsoy.add.skipass.card.args.AmirsoyAddSkiPassCardArgs
import uz.gallenex.feature.picker.date.args.DatePickerArgs
import uz.gallenex.uikit.view.pageheader.PageHeader

// The add ski-pass card screen's contract, written from AmirsoyAddSkiPassCardFragment's,
// AddSkiPassCardComponent's and AddSkiPassCardCoroutine's calls.

/** The add screen's deps: the flow's component. */
typealias AmirsoyAddSkiPassCardDeps = AmirsoyAddCardDeps
typealias AddSkipPassCardDeps = AmirsoyAddCardDeps
typealias AmirsoyAddSkiPassCardFragmentComponent = AddSkipPassCardComponent

/** What the add screen takes from its component: where it goes, and its store. */
interface AddSkipPassCardComponent {
    fun provideApi(): SkiPassApi
    fun provideInteractor(): AddSkiPassCardInteractor
    fun provideDispatcher(): ContentSlot
    fun provideAnalytics(): AnalyticsManager
    fun getRetrofit(): Retrofit
    fun getPreferences(): SharedPreferences

    val api: SkiPassApi get() = provideApi()
}

/** The add screen's component, made from the flow's deps and the screen's arguments. */
fun AddSkipPassCardComponent(deps: AmirsoyAddSkiPassCardDeps, args: AmirsoyAddSkiPassCardArgs): AddSkipPassCardComponent =
    AddSkiPassCardComponent(deps, args)

/** Where the add screen goes: back, back with the added card, the birthday picker, a message. */
interface SkiPassApi {
    fun onExit()
    fun onResultSelected(result: DatePickerResultBus)
    fun showDatePicker(args: DatePickerArgs): ResultLoader<PickedDate>
    fun showMessage(text: String?)
}

/** The date that the date picker hands back. */
class PickedDate(val date: LocalDate) : NavResult

/** Where the date picker (`DatePickerFragment`) hands its picked day: the host that opened it. */
interface DatePickerDeps : BaseComponent {
    fun publishDatePickerResult(result: DateValue)
}

/** The picker's arguments, under their class name (where the picker reads them). */
fun DatePickerFragment.setScreenArgs(args: Parcelable) = setParcelableArgument(args)

/** The add screen's result: a card was added, so the screens that list the cards load them again. */
class DatePickerResultBus : NavResult {
    companion object {
        val instance = DatePickerResultBus()
    }
}

/** A picked birthday goes to the add screen's store. */
internal class DatePickerResultListener(private val fragment: AmirsoyAddSkiPassCardFragment) : (PickedDate) -> Unit {
    override fun invoke(result: PickedDate) = fragment.store.accept(StoreEvents.DateSelected(result.date))
}

/** The add screen's store: its inputs in, the form's state and the screen's labels out. */
interface AddSkipPassCardStore : Store3<StoreEvents, AddSkiPassCardState, Effect>


/** What the user does on the add screen. */
sealed interface StoreEvents {
    data object Back : StoreEvents
    data object ScreenResumed : StoreEvents
    class CardNumberChanged(val number: String) : StoreEvents
    class FirstNameChanged(val name: String) : StoreEvents
    class LastNameChanged(val name: String) : StoreEvents
    data object DateClicked : StoreEvents
    class DateSelected(val date: LocalDate) : StoreEvents
    data object AddCardClicked : StoreEvents
}

/** The form: the card's number, its owner's names and birthday, and the request's progress. */
data class AddSkiPassCardState(
    val number: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val birthday: String = "",
    val loading: Boolean = false,
) {
    /** The card can be added once its number and its owner's names are given. */
    val isComplete: Boolean get() = number.isNotBlank() && firstName.isNotBlank() && lastName.isNotBlank()
}

/** The form's inputs are the store's messages. */
class AddSkiPassCardReducer : Reducer<AddSkiPassCardState, AddCardState> {
    override fun reduce(state: AddSkiPassCardState, message: AddCardState) = when (message) {
        AddCardState.AddCardRequestFailed -> state.copy(loading = false)
        AddCardState.AddCardRequestLoading -> state.copy(loading = true)
        is AddCardState.DateInput -> state.copy(birthday = message.date)
        is AddCardState.NumberInput -> state.copy(number = message.number)
        is AddCardState.NameInput -> state.copy(firstName = message.name)
        is AddCardState.CardHolderNameInput -> state.copy(lastName = message.cardHolderName)
    }
}

/** The add screen's store, made by [storeFactory]. */
class AddSkiPassCardInteractor(
    repository: SkiPassCardsRepository,
    analytics: AddSkipPassCardAnalytics,
    storeFactory: ContentSlot,
) : AddSkipPassCardStore, Store3<StoreEvents, AddSkiPassCardState, Effect> by storeFactory.createStore(
    initialState = AddSkiPassCardState(),
    executorFactory = { AddSkiPassCardExecutor(repository) },
    observers = setOf(analytics),
    reducer = AddSkiPassCardReducer(),
)

/** The bank's ski-pass cards service, with the user's phone for the cards that are added. */
class SkiPassCardsRepository(private val api: SkiPassCardsApi, private val preferences: SharedPreferences) {
    suspend fun addCard(card: AddSkiPassCardRequest): Result<SkiPassCardDto> =
        runCatching { api.addCard(card).toResult().getOrThrow() }

    val phoneNumber: String get() = preferences.getString("AUTH_PHONE_NUMBER", null).orEmpty()
}

/**
 * The add screen's executor: keeps the inputs, opens the birthday picker, and adds the card
 * (AddSkiPassCardCoroutine) when the form is complete.
 */
class AddSkiPassCardExecutor(
    val useCase: SkiPassCardsRepository,
) : MviStore<StoreEvents, Unit, AddSkiPassCardState, AddCardState, Effect> {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var observer: MviStore.StoreObserver<AddSkiPassCardState, AddCardState, Unit, Effect>? = null

    override fun subscribe(observer: MviStore.StoreObserver<AddSkiPassCardState, AddCardState, Unit, Effect>) {
        this.observer = observer
    }

    override fun dispose() {
        observer = null
        scope.cancel()
    }

    override fun dispatch(action: Unit) = Unit

    fun postEffect(effect: Effect) {
        observer?.onLabel(effect)
    }

    fun updateState(message: AddCardState) {
        observer?.onMessage(message)
    }

    override fun accept(intent: StoreEvents) {
        val state = observer?.state ?: return
        when (intent) {
            StoreEvents.Back -> postEffect(Effect.ExitAmirsoyAddSkiPassCardScreen)
            StoreEvents.ScreenResumed -> Unit
            is StoreEvents.CardNumberChanged -> updateState(AddCardState.NumberInput(intent.number))
            is StoreEvents.FirstNameChanged -> updateState(AddCardState.NameInput(intent.name))
            is StoreEvents.LastNameChanged -> updateState(AddCardState.CardHolderNameInput(intent.name))
            StoreEvents.DateClicked -> postEffect(Effect.DateChanged(state.birthday.takeIf { it.isNotEmpty() }?.let(LocalDate::parse) ?: LocalDate.now()))
            is StoreEvents.DateSelected -> updateState(AddCardState.DateInput(intent.date.toString()))
            StoreEvents.AddCardClicked -> if (state.isComplete && !state.loading) {
                updateState(AddCardState.AddCardRequestLoading)
                val request = AddSkiPassCardRequest(state.birthday, state.number, state.firstName, state.lastName, useCase.phoneNumber)
                scope.launch { AddSkiPassCardCoroutine(this@AddSkiPassCardExecutor, request)() }
            }
        }
    }
}

/** The add screen's analytics: an added card is sent as an event. */
class AddSkipPassCardAnalytics(
    private val analyticsManager: AnalyticsManager,
    private val args: AmirsoyAddSkiPassCardArgs,
) : AnalyticsHandler {
    override fun onLabel(label: Any?) {
        if (label == Effect.AddCardRequestSucceeded) analyticsManager.track("skicards_add_success")
    }
}

/** The views of amirsoy_add_skipass_card_fragment. */
class AmirsoyAddSkipassCardFragmentBinding(
    val root: View,
    val pageHeader: PageHeader,
    val inputCardNumber: EditText,
    val inputFirstName: EditText,
    val inputLastName: EditText,
    val inputDate: TextView,
    val btnAddCard: Button,
) {
    companion object {
        fun bind(view: View) = AmirsoyAddSkipassCardFragmentBinding(
            view,
            view.requireViewById(R.id.page_header),
            view.requireViewById(R.id.input_card_number),
            view.requireViewById(R.id.input_first_name),
            view.requireViewById(R.id.input_last_name),
            view.requireViewById(R.id.input_date),
            view.requireViewById(R.id.btn_add_card),
        )
    }
}

/** Hands each state of the add screen to the views that show it. */
class ItemCollectionImpl {
    val items: MutableList<ValueListener<AddSkiPassCardState>> = mutableListOf()

    fun render(state: AddSkiPassCardState) = items.forEach { it.accept(state) }
}

/** Shows the chosen birthday. */
class DatePickerTextItem(private val view: TextView) : ValueListener<AddSkiPassCardState> {
    override fun accept(state: AddSkiPassCardState) {
        view.text = state.birthday
    }
}

/** The add button works once the form is complete and no request runs. */
class ButtonStateBinderItem(private val button: Button) : ValueListener<AddSkiPassCardState> {
    override fun accept(state: AddSkiPassCardState) {
        button.isEnabled = state.isComplete && !state.loading
    }
}

/** Shows a message to the user (a refused request's text). */
class ShowMessage(val text: String?) : Marker19

/** Hands each value of [flow] to [consumer] while [owner] is started. */
fun <T> bindTo(flow: Flow<T>, owner: LifecycleOwner, consumer: suspend (T) -> Unit) = observeFlow(flow, owner, consumer)
