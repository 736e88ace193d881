/*
 * Gson reads the ext, url and redirectUrl strings, and as a plain class its instances compare by
 * identity.
 */
package uz.gallenex.retail.ui.main.fragments.cards.model

import com.google.gson.annotations.SerializedName


class ChangeUzCardPinResponse(
    @SerializedName("ext")
    val ext: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("redirectUrl")
    val redirectUrl: String
)
