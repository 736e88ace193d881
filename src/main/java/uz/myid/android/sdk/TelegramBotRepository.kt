/*
 * Manages linking the user's Telegram OTP bot. It reads the phone number from shared preferences
 * and calls the REST service, mapping responses to ChatLinkState values. Every status update that
 * succeeds with a recognised status caches that status in preferences. getTelegramOtpStatus reads
 * this cache when a status request fails, except on error code -20, where it asks for a
 * redirection link instead. updateTelegramOtpBotStatus toggles between enabled and disabled, and
 * sends a NEW state to the redirection link flow.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences
import uz.gallenex.retail.ui.main.fragments.profile.telegram.otp.data.model.TelegramBotStatus

class TelegramBotRepository(
    private val telegramOtpBotRestService: TelegramOtpBotRestService,
    private val sharedPreferences: SharedPreferences,
    private val sessionData: DeviceSession,
) : TelegramBotGateway {

    suspend fun disconnectTelegramBot(state: ChatLinkState): Result<ChatLinkState?> {
            // Only an IdentifiedValue state is accepted; any other fails without a network call. A
            // null value is sent as chat id 0.
            if (state !is IdentifiedValue)
                return Result.failure(IllegalStateException())

            return updateStatus(state.value ?: 0L, TelegramBotStatus.DELETED)
        }


    suspend fun getTelegramOtpRedirectionLink(): Result<ChatLinkState.NewState> {
        val request =
            TelegramBotRedirectRequest(
                phoneNumber = sharedPreferences.getString("AUTH_PHONE_NUMBER", "") ?: ""
            )

        // A response without a redirect URL becomes a failed Result, because requireNotNull throws
        // inside mapCatching.
        return telegramOtpBotRestService
            .getRedirectLink(request)
            .mapCatching { response ->
                ChatLinkState.NewState(
                    redirectLink = requireNotNull(response.redirectUrl)
                )
            }
    }


    suspend fun getTelegramOtpStatus(): ChatLinkState {

        val statusResult = telegramOtpBotRestService
            .getStatus(
                phoneNumber = sharedPreferences.getString("AUTH_PHONE_NUMBER", "") ?: ""
            )
            .mapCatching { response ->
                when (requireNotNull(TelegramBotStatus.getTelegramBotStatusOrNull(response.status))) {
                    TelegramBotStatus.ENABLED -> ChatLinkState.EnabledState(response.chatId, response.phoneNumber)
                    TelegramBotStatus.DISABLED -> ChatLinkState.DisabledState(response.chatId, response.phoneNumber)
                    // NEW and DELETED both map to a NEW state with no link.
                    TelegramBotStatus.NEW, TelegramBotStatus.DELETED -> ChatLinkState.NewState(null)
                }
            }

        if (statusResult.isSuccess)
            return statusResult.getOrThrow()

        val failure = statusResult.exceptionOrNull()

        // Any failure other than code -20 falls back to the last locally stored status.
        if (!(failure is RestException && failure.code == -20)) {
            // The cached status drops chat id and phone number. For example, a cached ENABLED
            // gives EnabledState(null, null), and a missing or unknown value gives NewState(null).
            val status = TelegramBotStatus.getTelegramBotStatusOrNull(sharedPreferences.getString("telegram_otp_bot_status", null))

            return if (status == TelegramBotStatus.ENABLED)
                ChatLinkState.EnabledState(null, null)
            else if (status == TelegramBotStatus.DISABLED)
                ChatLinkState.DisabledState(null, null)
            else
                ChatLinkState.NewState(null)
        }

        // On a -20 failure, a failed link request also degrades to NewState(null), so this method
        // never returns a failure.
        return getTelegramOtpRedirectionLink()
            .getOrElse { ChatLinkState.NewState(null) }
    }


    suspend fun updateStatus(
            chatId: Long,
            status: TelegramBotStatus,
    ): Result<ChatLinkState?> =
        telegramOtpBotRestService
                .updateStatus(
                        TelegramBotStatusUpdateRequest(
                                id = sessionData.id.toLong(),
                                phoneNumber = sharedPreferences.getString("AUTH_PHONE_NUMBER", "") ?: "",
                                telegramBotChatId = chatId,
                                telegramBotStatus = status.name
                        )
                )
                .mapCatching { response ->
                    val botStatus = TelegramBotStatus.getTelegramBotStatusOrNull(response.status)

                    // The cache is written only for a recognised status, so an unknown response
                    // leaves the previous value in place.
                    if (botStatus != null)
                        sharedPreferences.edit().putString("telegram_otp_bot_status", botStatus.name).apply()

                    when (botStatus) {
                        TelegramBotStatus.ENABLED -> {
                            ChatLinkState.EnabledState(
                                    response.chatId,
                                    response.phoneNumber
                            )
                        }
                        TelegramBotStatus.DISABLED -> {
                            ChatLinkState.DisabledState(
                                    response.chatId,
                                    response.phoneNumber
                            )
                        }
                        else -> {
                            // NEW, DELETED and unrecognised statuses give a successful Result
                            // holding null.
                            null
                        }
                    }
                }


    suspend fun updateTelegramOtpBotStatus(state: ChatLinkState): Result<ChatLinkState?> {

        return when (state) {
            is ChatLinkState.EnabledState -> {
                // Each call toggles the bot. For example, EnabledState(5, …) sends chat id 5 with
                // DISABLED, and a null chat id is sent as 0.
                updateStatus(state.chatId ?: 0L, TelegramBotStatus.DISABLED)
            }

            is ChatLinkState.DisabledState -> {
                updateStatus(state.chatId ?: 0L, TelegramBotStatus.ENABLED)
            }

            is ChatLinkState.NewState -> {
                // Result is covariant, so a Result of NewState is returned here as a Result of
                // ChatLinkState?.
                getTelegramOtpRedirectionLink()
            }

            else -> {
                Result.failure(IllegalStateException())
            }
        }

    }

}
