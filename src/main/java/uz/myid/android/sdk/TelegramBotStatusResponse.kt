package uz.myid.android.sdk

/**
 * Mirrors a bot status payload; chatId may be absent, so it stays nullable.
 */
data class TelegramBotStatusResponse(
    @SerializedName("phoneNumber")
    val phoneNumber: String,
    @SerializedName("chatId")
    val chatId: Long?,
    @SerializedName("status")
    val status: String,
)
