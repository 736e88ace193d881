/*
 * Describes one credit record with its ids, status, product, method, timestamps and flags. It
 * implements Serializable, so under Java serialization each non-null nested object it holds must
 * also be serializable.
 */
package uz.gallenex.retail.ui.main.model

import java.io.Serializable

import uz.myid.android.sdk.SerializedName

/**
 * repliesDto nests further SingleCreditModel records, so one record can hold a tree of replies.
 * redirectUrls reads the singular redirectUrl key, and confirmed and merchant are var so they can
 * change after creation.
 */
data class SingleCreditModel(
    @SerializedName("id") val id: Long,
    @SerializedName("clientId") val clientId: String,
    @SerializedName("finalStatus") val finalStatus: String,
    @SerializedName("productName") val productName: String?,
    @SerializedName("method") val method: String,
    @SerializedName("elmaDTO") val elmaDTO: ElmaDTO?,
    @SerializedName("createdAt") val createdAt: String?,
    @SerializedName("updatedAt") val updatedAt: String?,
    @SerializedName("repliesDto") val repliesDto: java.util.ArrayList<SingleCreditModel>?,
    @SerializedName("redirectUrl") val redirectUrls: java.util.ArrayList<RedirectUrl>?,
    @SerializedName("message") val message: Message?,
    @SerializedName("preOrder") val preOrder: Boolean?,
    @SerializedName("confirmed") var confirmed: Boolean?,
    @SerializedName("merchant") var merchant: String?,
    @SerializedName("preApproved") val preApproved: Boolean?,
    @SerializedName("isClientBlocked") val isClientBlocked: Boolean?
) : Serializable
