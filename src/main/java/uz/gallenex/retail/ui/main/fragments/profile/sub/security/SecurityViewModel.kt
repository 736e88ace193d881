package uz.gallenex.retail.ui.main.fragments.profile.sub.security

import android.content.SharedPreferences
import uz.gallenex.retail.ui.main.fragments.profile.telegram.otp.data.model.TelegramBotStatus
import uz.myid.android.sdk.BooleanFlag
import uz.myid.android.sdk.ConnectionMode
import uz.myid.android.sdk.DepositOtp
import uz.myid.android.sdk.DepositOtpRepository
import uz.myid.android.sdk.DepositOtpRepositoryImpl
import uz.myid.android.sdk.Disposable
import uz.myid.android.sdk.FeatureConfig
import uz.myid.android.sdk.IntentChannel
import uz.myid.android.sdk.MutableStateFlow
import uz.myid.android.sdk.TelegramBotRepository
import uz.myid.android.sdk.TelegramBotRepositoryImpl
import uz.myid.android.sdk.TelegramOtpBotActivation
import uz.myid.android.sdk.asSharedFlow

class SecurityViewModel(
    telegramOtpBotRepository: TelegramBotRepositoryImpl,
    depositOtpRepository: DepositOtpRepositoryImpl,
    featureConfig: FeatureConfig,
    sharedPreferences: SharedPreferences
) : Disposable() {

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
    val _botStatus: MutableStateFlow<TelegramBotStatus?> = MutableStateFlow(null)
    val botStatusState = _botStatus.asSharedFlow()

    val _sendStatus: MutableStateFlow<ConnectionMode?> = MutableStateFlow(null)
    val sendStatusState = _sendStatus.asSharedFlow()

    val _actionEvents: IntentChannel<ConnectionMode> = IntentChannel()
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
}
