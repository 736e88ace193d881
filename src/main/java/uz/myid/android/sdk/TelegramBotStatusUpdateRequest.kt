package uz.myid.android.sdk

/**
 * Field names differ from their serialized keys: telegramBotChatId is written as "chatId" and
 * telegramBotStatus as "status".
 */
data class TelegramBotStatusUpdateRequest(
    @Jm4("id") private val id: Long,
    @Jm4("phoneNumber") private val phoneNumber: String,
    @Jm4("chatId") private val telegramBotChatId: Long,
    @Jm4("status") private val telegramBotStatus: String,
)
