/*
 * The "status" key maps to isActive, and "data" carries an optional message with a title and text.
 */
package uz.gallenex.retail.ui.credit.model

import uz.myid.android.sdk.SerializedName

data class CreditOfferStatusResponse(
    @SerializedName("status") val isActive: Boolean?,
    @SerializedName("data") val data: Message?
) {
    data class Message(
        @SerializedName("title") val title: String?,
        @SerializedName("text") val text: String?
    )
}
