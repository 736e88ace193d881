package uz.gallenex.retail.ui.main.fragments.profile.sub.security

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.fragments.profile.telegram.otp.data.model.TelegramBotStatus
import uz.myid.android.sdk.BooleanFlag
import uz.myid.android.sdk.ChatLinkState
import uz.myid.android.sdk.ConnectionMode
import uz.myid.android.sdk.DepositOtp
import uz.myid.android.sdk.DepositOtpRepository
import uz.myid.android.sdk.DepositOtpRepositoryImpl
import uz.myid.android.sdk.FeatureConfig
import uz.myid.android.sdk.IntentChannel
import uz.myid.android.sdk.MutableStateFlow
import uz.myid.android.sdk.TelegramBotRepository
import uz.myid.android.sdk.TelegramBotRepositoryImpl
import uz.myid.android.sdk.TelegramOtpBotActivation
import uz.myid.android.sdk.asSharedFlow
import uz.myid.android.sdk.get

class SecurityViewModel(
    telegramOtpBotRepository: TelegramBotRepositoryImpl,
    depositOtpRepository: DepositOtpRepositoryImpl,
    featureConfig: FeatureConfig,
    sharedPreferences: SharedPreferences
) : ViewModel() {

    val telegramOtpBotRepository: TelegramBotRepository = telegramOtpBotRepository
    val depositOtpRepository: DepositOtpRepository = depositOtpRepository

    /**
     * Both flags are read once at construction, so later config changes are not seen by this
     * instance.
     */
    val isBotFeatureEnabled: Boolean = featureConfig.get(TelegramOtpBotActivation).enabled
    /**
     * The DepositOtp flag must be a BooleanFlag, or this cast throws while the view model is being
     * built.
     */
    val isDepositOtpEnabled: Boolean = (featureConfig.get(DepositOtp) as BooleanFlag).enabled

    /**
     * Null until a bot status is set.
     */
    val _botStatus: MutableStateFlow<ChatLinkState?> = MutableStateFlow(null)
    val botStatusState = _botStatus.asSharedFlow()

    val _sendStatus: MutableStateFlow<ConnectionMode?> = MutableStateFlow(null)
    val sendStatusState = _sendStatus.asSharedFlow()

    val _actionEvents: Channel<ConnectionMode> = IntentChannel()
    val actionEventsFlow = _actionEvents

    /**
     * Defaults to true when the preference has never been written.
     */
    val _otpForDeposit: MutableStateFlow<Boolean> = MutableStateFlow(
        sharedPreferences.getBoolean("otp_for_deposit", true)
    )
    val otpForDepositState = _otpForDeposit.asSharedFlow()

    fun updateSendStatus(connectionMode: ConnectionMode?) {
        _sendStatus.value = connectionMode
    }

    // What the security settings screen (SecuritySettingsFragment) observes and asks.

    private val _securityState = MutableSharedFlow<SecurityState>(replay = 1)
    val securityState: SharedFlow<SecurityState> = _securityState

    /** The bot switch's position after a status change (true: the bot sends the codes). */
    private val _updateFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val updateFlow: SharedFlow<Boolean> = _updateFlow

    /** Messages of failed bot requests. */
    private val _errorFlow = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val errorFlow: SharedFlow<String> = _errorFlow

    /** The settings are read from the device by the screen itself; nothing is pending here. */
    fun loadSecurityState() {
        _securityState.tryEmit(SecurityState.Load)
    }

    /** Asks the bank for the bot's link status. */
    fun loadBotStatus() {
        viewModelScope.launch {
            _botStatus.value = telegramOtpBotRepository.getTelegramOtpStatus()
        }
    }

    fun launch(action: Dispatcher.Initiator) {
        when (action) {
            is Dispatcher.Initiator.SetBotStatus -> setBotStatus(action.status)
        }
    }

    /**
     * Turns the bot on or off: a linked bot is switched at the bank; a bot that was never linked
     * gets its link, and the switch stays off until the binding is done.
     */
    private fun setBotStatus(status: Boolean) {
        val current = _botStatus.value ?: ChatLinkState.NewState(null)
        if ((current is ChatLinkState.EnabledState) == status) return
        viewModelScope.launch {
            telegramOtpBotRepository.updateTelegramOtpBotStatus(current)
                .onSuccess { updated ->
                    _botStatus.value = updated ?: current
                    _updateFlow.emit(updated is ChatLinkState.EnabledState)
                }
                .onFailure { error ->
                    _updateFlow.emit(current is ChatLinkState.EnabledState)
                    _errorFlow.emit(error.message ?: error.toString())
                }
        }
    }
}
