/*
 * A request body of four private fields, where SerializedName writes telegramBotChatId as chatId
 * and telegramBotStatus as status.
 */
package uz.myid.android.sdk

data class TelegramBotStatusUpdateRequest(
    @SerializedName("id") private val id: Long,
    @SerializedName("phoneNumber") private val phoneNumber: String,
    @SerializedName("chatId") private val telegramBotChatId: Long,
    @SerializedName("status") private val telegramBotStatus: String,
)
