package uz.myid.android.sdk

/**
 * Wraps one phone number, serialized under the JSON key phoneNumber.
 */
data class TelegramBotRedirectRequest(
   @SerializedName("phoneNumber") private val phoneNumber: String
)
