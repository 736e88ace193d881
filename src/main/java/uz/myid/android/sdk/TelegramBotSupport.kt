package uz.myid.android.sdk

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

// The Telegram OTP bot's link, as the security settings and their view model reach it.

/** A state flow (kotlinx), under the name the security view model imports. */
typealias MutableStateFlow<T> = kotlinx.coroutines.flow.MutableStateFlow<T>

fun <T> MutableStateFlow(value: T): MutableStateFlow<T> = kotlinx.coroutines.flow.MutableStateFlow(value)

/** A view model's state read three ways: collected, as LiveData, or as its current value. */
class ObservableFlowState<T>(val stateFlow: StateFlow<T>) : Flow<T> by stateFlow {
    val flow: StateFlow<T> get() = stateFlow
    val value: T get() = stateFlow.value
    val liveData: LiveData<T> = stateFlow.asLiveData()
}

/** The read side of a view model's state flow. */
fun <T> MutableStateFlow<T>.asSharedFlow(): ObservableFlowState<T> = ObservableFlowState(this)

/** The repository of the bot's link under the name the view model's constructor gives it. */
typealias TelegramBotRepositoryImpl = TelegramBotRepository

/** The bank's side of the bot's link: what [TelegramBotRepository] offers the screens. */
interface TelegramBotGateway

/** The chat id of a linked state, read as a property. */
val IdentifiedValue.value: Long?
    get() = getValue()

/** The session's device id, as the bot's status update sends it. */
val DeviceSession.id: String
    get() = deviceId

/** The bank's Telegram OTP bot endpoints; each answer comes back as a [Result]. */
interface TelegramOtpBotRestService {
    /** The link that opens the bot in Telegram for the given phone number. */
    suspend fun getRedirectLink(request: TelegramBotRedirectRequest): Result<TelegramBotRedirectResponse>

    /** The bot's link status for the given phone number. */
    suspend fun getStatus(phoneNumber: String): Result<TelegramBotStatusResponse>

    /** Sets the bot's link status (enabled, disabled, deleted). */
    suspend fun updateStatus(request: TelegramBotStatusUpdateRequest): Result<TelegramBotStatusResponse>
}
