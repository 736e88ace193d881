/*
 * Gson response holding the redirect URL, which is null when absent.
 */
package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName

data class TelegramBotRedirectResponse(
    @SerializedName("redirectUrl")
    val redirectUrl: String? = null
)
