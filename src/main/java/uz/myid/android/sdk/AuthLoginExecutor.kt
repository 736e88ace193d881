/*
 * Runs the phone-login screen by turning screen events into state updates, one-off effects and
 * registration calls. handleIntent handles user events and handleAction answers the language
 * query; both send AutoResponse events to change state and AuthLoginEffect values for navigation
 * and messages. Registration runs in viewModelScope. It takes the typed number from currentState,
 * prefixes it with 998, saves it in the session and sends a JSON body to the repository. The reply
 * decides whether the code-word screen or the code screen opens.
 */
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
) : StoreExecutor<HomeEvent, LanguageAction, AuthLoginEffect, AuthLoginState>() {

    override fun handleIntent(intent: HomeEvent) {
        when (intent) {
            is HomeEvent.ContextEvent -> {
                val phoneNumber = currentState.phoneNumber
                val fullPhoneNumber = "998" + phoneNumber
                val context = intent.context
                // Both calls suspend in one coroutine, so registration starts only after the
                // AppsFlyer id has been sent.
                viewModelScope.launch {
                    registerAppsFlyer(context)
                    registerUser(fullPhoneNumber)
                }
            }

            is HomeEvent.ClickContinue -> {
                // An emulator is told so; any other device registers the number as ContextEvent
                // does, without the AppsFlyer id, which needs a Context.
                if (intent.emulatorResult is EmulatorResult.Suspicious) {
                    sendEffect(AuthLoginEffect.ShowEmulatorDetected)
                } else {
                    viewModelScope.launch { registerUser("998" + currentState.phoneNumber) }
                }
            }

            is HomeEvent.PhoneNumberInput -> {
                val phoneNumber = intent.phoneNumber
                // Input longer than nine characters is ignored, so the stored number never exceeds
                // nine; a tenth digit typed after 901234567 sends no change.
                if (phoneNumber.length <= 9) {
                    sendEvent(AutoResponse.PhoneNumberChanged(phoneNumber))
                }
            }

            HomeEvent.ChangeUserAgreement -> {
                sendEvent(AutoResponse.UserAgreementChanged)
            }

            HomeEvent.LanguageBoxClicked -> {
                // Every Language entry becomes a LanguageModel in declaration order, with
                // shortName passed as position.
                sendEffect(AuthLoginEffect.OpenLanguageSelector(
                    SelectLanguageArgs(
                        Language.entries.map {
                            LanguageModel(
                                id = it.id,
                                flagResId = it.flag,
                                nameResId = it.displayName,
                                position = it.shortName,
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
                // Only ResourceTextId results are handled: the text is shown, then ResetNavResult
                // is sent. Any other result does nothing.
                when (val result = intent.navResult) {
                    is ResourceTextId -> {
                        resourceManager.getString(result.resId)
                        sendEffect(AuthLoginEffect.ShowMessage(resourceManager.getString(result.resId)))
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
                // The locale's language code is matched against Language ids. With no match, only
                // the message is sent and no LanguageSelected event follows.
                val currentLanguageId = languageManager.getLocale().language
                sendEffect(AuthLoginEffect.ShowMessage(currentLanguageId))
                Language.entries.find { it.id == currentLanguageId }?.let {
                    sendEvent(
                        AutoResponse.LanguageSelected(
                            LanguageModel(
                                id = it.id,
                                flagResId = it.flag,
                                nameResId = it.displayName,
                                position = it.shortName,
                            )
                        )
                    )
                }
            }
        }
    }

    suspend fun registerAppsFlyer(context: Context) {
        // A null id from AppsFlyer is replaced by an empty string before verify is called.
        val uid = AppsFlyerLib.getInstance().getAppsFlyerUID(context) ?: ""
        authRepository.verify(uid)
    }

    suspend fun registerUser(phoneNumber: String) {
        // The number is the session's from here on: the code, code word and waiting steps send it.
        legacySessionData.changeLegacyPhoneNumber(phoneNumber)
        // Missing session values become empty strings, so every field of the request body is
        // filled.
        val language = legacySessionData.legacyLanguage ?: ""
        val deviceId = legacySessionData.legacyDeviceId ?: ""
        val fcmToken = legacySessionData.legacyFcmToken ?: ""
        val deviceType = legacySessionData.legacyDeviceType ?: ""
        // The device name is the manufacturer and the model joined by a comma with no space.
        val modelName = "${Build.MANUFACTURER},${Build.MODEL}"

        RegisterOtpDataModel(
            user = ResisterUserBody(
                login = phoneNumber,
                langKey = language
            ),
            device = DeviceInfo(
                name = modelName,
                token = deviceId,
                fcmToken = fcmToken,
                platform = deviceType
            )
        ).let {
            val data = Json.encodeToString(RegisterOtpDataModel.serializer(), it)
            // A successful false opens the code-word screen. Any other success, true included,
            // goes to the code screen with the encoded body and the REGISTRATION step. A failed
            // result sends neither effect.
            authRepository.findSerializable(data).let { result ->
                // False: the number already has an account, whose owner signs in with the code word.
                if (result.getOrNull() == false) {
                    sendEffect(AuthLoginEffect.OpenSecret(phoneNumber))
                } else if (result.isSuccess) {
                    sendEffect(AuthLoginEffect.NavigateToCode(phoneNumber, data, AuthStep.REGISTRATION))
                }
            }
        }
        // Reached after each returned reply, whether it succeeded or failed.
        sendEvent(AutoResponse.EnabledChanged(false))
    }
}
