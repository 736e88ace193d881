package uz.myid.android.sdk

/**
 * Mirrors a bot status payload; chatId may be absent, so it stays nullable.
 */
data class TelegramBotStatusResponse(
    @JsonName("phoneNumber")
    val phoneNumber: String,
    @JsonName("chatId")
    val chatId: Long?,
    @JsonName("status")
    val status: String,
)
