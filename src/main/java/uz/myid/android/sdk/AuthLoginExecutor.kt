package uz.myid.android.sdk

import android.content.Context
import android.os.Build
import com.appsflyer.AppsFlyerLib
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import uz.gallenex.core.network.model.session.LegacySessionData
import uz.gallenex.feature.base.select.language.api.args.LanguageModel
import uz.gallenex.feature.base.select.language.api.args.SelectLanguageArgs

class AuthLoginExecutor(
    val authLoginRepository: NoOpImpl,
    val languageManager: LanguageManager,
    val authRepository: RemoteDataSource,
    val legacySessionData: LegacySessionData,
    val resourceManager: ResourceManager,
) : BaseViewModel<HomeEvent, LanguageAction, AuthLoginEffect, AuthLoginState>() {

    override fun handleIntent(intent: HomeEvent) {
        when (intent) {
            is HomeEvent.ContextEvent -> {
                val phoneNumber = currentState.phoneNumber
                // The stored number holds at most nine local digits, so prefixing the country code
                // gives a twelve-digit number, e.g. "901234567" becomes "998901234567".
                val fullPhoneNumber = "998" + phoneNumber
                val context = intent.context
                // AppsFlyer registration runs first and finishes before the user is registered,
                // because both suspend in the same coroutine.
                viewModelScope.launch {
                    registerAppsFlyer(context)
                    registerUser(fullPhoneNumber)
                }
            }

            is HomeEvent.PhoneNumberInput -> {
                val phoneNumber = intent.phoneNumber
                // Input longer than nine digits is dropped, keeping the previous number in state.
                if (phoneNumber.length <= 9) {
                    sendEvent(AutoResponse.PhoneNumberChanged(phoneNumber))
                }
            }

            HomeEvent.ChangeUserAgreement -> {
                sendEvent(AutoResponse.UserAgreementChanged)
            }

            HomeEvent.LanguageBoxClicked -> {
                sendEffect(AuthLoginEffect.OpenLanguageSelector(
                    SelectLanguageArgs(
                        Language.entries.map {
                            LanguageModel(
                                id = it.id,
                                flag = it.flag,
                                displayName = it.displayName,
                                shortName = it.shortName,
                            )
                        }
                    )
                ))
            }

            HomeEvent.ClickUniversalDeal -> {
                sendEffect(AuthLoginEffect.OpenUniversalDeal)
            }

            HomeEvent.EmulatorDetected -> {
                sendEffect(AuthLoginEffect.ShowEmulatorDetected)
            }

            is HomeEvent.NavResultEvent -> {
                when (val result = intent.navResult) {
                    is ResourceTextId -> {
                        // The first lookup's result is unused; only the second lookup is sent as a
                        // message.
                        resourceManager.getString(result.resId)
                        sendEffect(AuthLoginEffect.ShowMessage(resourceManager.getString(result.resId)))
                        // Resetting after the message keeps the same result from being shown
                        // again.
                        sendEffect(AuthLoginEffect.ResetNavResult)
                    }
                }
            }

            else -> Unit
        }
    }

    override fun handleAction(action: LanguageAction) {
        when (action) {
            LanguageAction.GetCurrentLanguage -> {
                // The locale's language code is matched against Language ids; with no match
                // nothing is selected.
                val currentLanguageId = languageManager.currentLocale().language
                sendEffect(AuthLoginEffect.ShowMessage(currentLanguageId))
                Language.entries.find { it.id == currentLanguageId }?.let {
                    sendEvent(
                        AutoResponse.LanguageSelected(
                            LanguageModel(
                                id = it.id,
                                flag = it.flag,
                                displayName = it.displayName,
                                shortName = it.shortName,
                            )
                        )
                    )
                }
            }
        }
    }

    suspend fun registerAppsFlyer(context: Context) {
        // A missing AppsFlyer id is sent as an empty string.
        val uid = AppsFlyerLib.getInstance().getAppsFlyerUID(context) ?: ""
        authRepository.verify(uid)
    }

    suspend fun registerUser(phoneNumber: String) {
        // Missing session values are sent as empty strings rather than omitted.
        val language = legacySessionData.getLegacyLanguage() ?: ""
        val deviceId = legacySessionData.getLegacyDeviceId() ?: ""
        val fcmToken = legacySessionData.getLegacyFcmToken() ?: ""
        val deviceType = legacySessionData.getLegacyDeviceType() ?: ""
        // Device name joins manufacturer and model with a comma, for example "Samsung,SM-A515F".
        val modelName = "${Build.MANUFACTURER},${Build.MODEL}"

        RegisterRequest(
            user = ResisterUserBody(
                phone = phoneNumber,
                codeLang = language
            ),
            device = RegisterDeviceBody(
                name = modelName,
                uId = deviceId,
                fcmId = fcmToken,
                type = deviceType
            )
        ).let {
            // The encoded JSON is sent and also passed to the code screen for the registration
            // step.
            val data = Json.encodeToString(RegisterRequest.serializer(), it)
            authRepository.findSerializable(data).let { result ->
                if (result.isSuccess) {
                    sendEffect(AuthLoginEffect.NavigateToCode(phoneNumber, data, AuthStep.REGISTRATION))
                }
            }
        }
        // Runs whether or not the request succeeded, so the control is disabled in both cases.
        sendEvent(AutoResponse.EnabledChanged(false))
    }
}
